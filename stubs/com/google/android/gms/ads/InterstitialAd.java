/*
 * Stand-in for the AdMob SDK: only the members that AdsManager calls. No ad network is reachable
 * here, so it behaves as a device with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** There is no fill, so the listener hears of the failure. */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdFailedToLoad(AdView.NO_FILL);
		}
	}

	/** Is loaded: never. */
	public boolean a() {
		return false;
	}

	/** Show: nothing is loaded, so nothing shows. */
	public void b() {
	}
}

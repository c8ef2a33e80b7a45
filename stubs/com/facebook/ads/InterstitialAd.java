/*
 * Stand-in for the Facebook Audience Network SDK: only the members that AdsManager calls. No ad
 * network is reachable here, so it behaves as a device with no fill.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** There is no fill, so the listener hears of the failure. */
	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}

	/** Nothing is ever loaded. */
	public boolean isAdLoaded() {
		// Always false here, while the SDK returns true once a load has succeeded.
		return false;
	}

	/** Nothing is loaded, so nothing shows. */
	public boolean show() {
		return false;
	}
}

/*
 * Stand-in for the AdMob SDK: only the members that AdsManager calls. No ad network is reachable
 * here, so it behaves as a device with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** There is no fill, so the listener hears of the failure. */
	public void loadAd(AdRequest request) {
		// Fails at once, inside this call, while AdMob loads over the network and calls back
		// later.
		if (listener != null) {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public void destroy() {
	}
}

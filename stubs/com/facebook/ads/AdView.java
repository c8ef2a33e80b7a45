/*
 * Stand-in for the Facebook Audience Network SDK: only the members that AdsManager calls. No ad
 * network is reachable here, so it behaves as a device with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

	AdListener listener;

	/**
	 * The placement id and size are ignored here, while the SDK uses them to request and size the
	 * banner.
	 */
	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** There is no fill, so the listener hears of the failure. */
	public void loadAd() {
		// Fails at once, inside this call, while the SDK loads over the network and calls back
		// later.
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}

	public void destroy() {
	}

	public void disableAutoRefresh() {
	}
}

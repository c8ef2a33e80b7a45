/*
 * Stand-in for the MobileCore SDK: only the members that AdsManager calls. No ad network is
 * reachable here, so an interstitial has nothing to show.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		NOTHING_TO_SHOW
	}

	void onConfirmation(TYPE type);
}

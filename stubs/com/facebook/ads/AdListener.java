/*
 * Stand-in for the Facebook Audience Network SDK: only the members that AdsManager calls. No ad
 * network is reachable here, so it behaves as a device with no fill.
 */
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}

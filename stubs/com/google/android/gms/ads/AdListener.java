/*
 * Stand-in for the AdMob SDK: only the members that AdsManager calls. No ad network is reachable
 * here, so it behaves as a device with no fill.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}

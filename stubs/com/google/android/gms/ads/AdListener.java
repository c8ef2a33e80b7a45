/*
 * Stand-in for the AdMob SDK: only the members that AdsManager calls. No ad network is reachable
 * here, so it behaves as a device with no fill.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Loaded. */
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void b() {
	}

	/** Closed. */
	public void c() {
	}

	public void d() {
	}
}

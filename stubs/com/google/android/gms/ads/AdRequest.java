/*
 * Stand-in for the AdMob SDK: only the members that AdsManager calls. No ad network is reachable
 * here, so it behaves as a device with no fill.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

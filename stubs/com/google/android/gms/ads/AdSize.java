/*
 * Stand-in for the AdMob SDK: only the members that AdsManager calls. No ad network is reachable
 * here, so it behaves as a device with no fill.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}

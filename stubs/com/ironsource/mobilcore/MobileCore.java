/*
 * Stand-in for the MobileCore SDK: only the members that AdsManager calls. No ad network is
 * reachable here, so an interstitial has nothing to show.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		INTERSTITIAL, STICKEEZ
	}

	public enum AD_UNIT_SHOW_TRIGGER {
		APP_START, APP_EXIT, CUSTOM
	}

	public enum EStickeezPosition {
		BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT
	}

	static boolean stickeeReady = false;
	static boolean stickeeShowing = false;

	/** The stickee is ready once it is one of the units asked for. */
	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		for (AD_UNITS unit : units) {
			if (unit == AD_UNITS.STICKEEZ) {
				stickeeReady = true;
			}
		}
	}

	public static void refreshOffers() {
	}

	public static void setStickeezPosition(EStickeezPosition position) {
	}

	/**
	 * There is nothing to show, so the callback is confirmed on the main thread right after the
	 * show call returns, as a closed interstitial would be.
	 */
	public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger, final CallbackResponse callback) {
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.onConfirmation(CallbackResponse.TYPE.NOTHING_TO_SHOW);
				}
			});
		}
	}

	public static boolean isStickeeShowing() {
		return stickeeShowing;
	}

	public static boolean isStickeeReady() {
		return stickeeReady;
	}

	public static void showStickee(Activity activity) {
		// Only sets the flag that isStickeeShowing reads and adds no view, unlike the SDK, which
		// puts the stickee on screen.
		stickeeShowing = true;
	}

	public static void hideStickee() {
		stickeeShowing = false;
	}
}

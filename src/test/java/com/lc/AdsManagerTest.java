/*
 * Checks AdsManager as the Data screen and the ad SDK classes here see it, where no network ever
 * fills. It covers the banner slot, a named action shown through MobileCore, the call counting in
 * AdAction, and what happens on an unknown action name.
 */
package com.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.MJ.Fingerprint.Love.Test.Prank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ads as the screens call them, and the rules of the ad actions. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

	@Test
	public void bannerContainerKeepsTheFacebookBannerWhenNeitherNetworkFills() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		ViewGroup container = (ViewGroup) data.findViewById(R.id.adsdkContent);
		// Both banner loads report failure inside their own calls, and the test expects the slot
		// to hold exactly one child, the Facebook view.
		assertEquals(1, container.getChildCount());
		assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
	}

	@Test
	public void resultActionIsShownThroughMobileCoreAndReleasesTheStickeeOnceClosed() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		assertTrue(AdsManager.getInstance(data).showAction("onLoveCalculateResult"));
		assertTrue(AdsManager.adShowing);
		// MobileCore posts its NOTHING_TO_SHOW confirmation to the main looper, so adShowing stays
		// true until idle(0) runs that post.
		ScreensTest.idle(0);
		assertFalse(AdsManager.adShowing);
	}

	@Test
	public void actionShowsOnEveryNthCallAndNeverAtZero() {
		AdsManager manager = new AdsManager(Robolectric.buildActivity(Data.class).setup().get());
		// AdAction is an inner class, so each instance is made through an outer AdsManager.
		AdsManager.AdAction never = manager.new AdAction("never", "f", "a", 0);
		AdsManager.AdAction third = manager.new AdAction("third", "f", "a", 3);
		// With a count of 3 only the third and sixth calls show; with a count of 0 no call shows.
		// Both actions are called once in each round.
		boolean[] expected = { false, false, true, false, false, true };
		for (int i = 0; i < expected.length; i++) {
			assertFalse(never.showIfDue());
			assertEquals("call " + (i + 1), expected[i], third.showIfDue());
		}
	}

	@Test
	public void unknownActionToastsAndIsNotShown() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		assertFalse(AdsManager.getInstance(data).showAction("noSuchAction"));
		// The toast text must match this string exactly.
		assertEquals("Akcija ne postoji!", ShadowToast.getTextOfLatestToast());
	}
}

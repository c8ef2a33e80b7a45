/*
 * Checks that the manifest's launcher activity is Data and that its visible window shows the title
 * and six hinted fields in layout order. The same text is printed to standard output so it can be
 * read in the test log.
 */
package com.lc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: resolves the launcher from the manifest as Android does, starts it through create,
 * start and resume, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheDataForm() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Returns the MAIN/LAUNCHER intent that the package manager resolves from the manifest.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// visible() attaches the window, so the decor view read below holds the laid-out content.
		Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().visible().get();

		StringBuilder screen = new StringBuilder(activity.getTitle() + "\n");
		print(activity.getWindow().getDecorView(), screen);
		System.out.print(screen);

		assertEquals(Data.class, launcher);
		// The expected text is the title line followed by First name, Second name and Date of
		// birth for each of the two people, in tree order.
		assertEquals("Two Hearts Scanner\n[First name]\n[Second name]\n[Date of birth]\n[First name]\n[Second name]\n[Date of birth]\n",
				screen.toString());
	}

	/**
	 * Walks the tree depth first, children in index order, and prints only TextViews that have a
	 * hint. Buttons and labels without a hint add nothing, while an empty hint would still add
	 * "[]".
	 */
	static void print(View view, StringBuilder screen) {
		if (view instanceof TextView && ((TextView) view).getHint() != null) {
			screen.append("[" + ((TextView) view).getHint() + "]\n");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}

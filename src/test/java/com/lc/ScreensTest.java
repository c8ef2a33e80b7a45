/*
 * Drives the Data form, the Scan screen and the Result screen under Robolectric, moving the main
 * looper's clock forward with idle so that delayed and posted work runs at known points. The
 * helpers fake touches, pick dates through the real DatePickerDialog and set text. The tests then
 * read toasts, started intents, view visibility and the SharedPreferences keys rezultat,
 * firstNameOne and firstNameTwo, which carry the score and names from Data to Result.
 */
package com.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.MJ.Fingerprint.Love.Test.Prank.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The form, the scan and the result, as a person goes through them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Builds a MotionEvent at (0,0) with down and event time 0 and dispatches it straight to the
	 * view. An OnTouchListener sees it, but no click is made, so callers send DOWN and UP
	 * themselves.
	 */
	static void touch(Activity activity, int id, int action) {
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * Runs every main-looper task that falls due within ms; idle(0) runs only what is already due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Opens the field's date dialog by a click, sets the date and presses the positive button. The
	 * month is zero-based, as in DatePicker, and idle(0) then runs anything the listener posted.
	 */
	static void pickDate(Data data, int field, int year, int month, int day) {
		data.findViewById(field).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	/**
	 * Sets the text directly, with no key events, so any text watchers see only the final value.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	@Test
	public void datePickOpensOnTodayAndFillsItsField() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		// The picker is read before any date is chosen, so it shows the date the dialog opened on.
		data.findViewById(R.id.date2).performClick();
		DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR), picker.getYear());
		assertEquals(today.get(Calendar.MONTH), picker.getMonth());
		assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

		pickDate(data, R.id.date1, 1990, 2, 5);
		// Month 2 is March in the zero-based picker, so 1990, 2, 5 gives "3/5/1990 ", with a
		// trailing space.
		assertEquals("3/5/1990 ", ((TextView) data.findViewById(R.id.date1)).getText().toString());
	}

	@Test
	public void startStoresTheScoreAndOpensScanOnlyWhenEveryFieldIsFilled() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		type(data, R.id.firstname1, "Ann");
		type(data, R.id.secondname1, "Lee");
		type(data, R.id.firstname2, "Bob");
		pickDate(data, R.id.date1, 1990, 2, 5);
		pickDate(data, R.id.date2, 1992, 10, 20);

		// secondname2 is still empty, so this press must end in the toast and start nothing; the
		// 500 ms wait covers work the button posts with a delay.
		touch(data, R.id.start, MotionEvent.ACTION_DOWN);
		touch(data, R.id.start, MotionEvent.ACTION_UP);
		idle(500);
		assertEquals("You have to fill in all fields.", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity removes the intent it returns, so null here means no activity was
		// started at all.
		assertNull(shadowOf(data).getNextStartedActivity());

		type(data, R.id.secondname2, "Ray");
		touch(data, R.id.start, MotionEvent.ACTION_DOWN);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(data);
		// The score is already stored after DOWN, before UP. The arguments follow the picks: days
		// 5 and 20, one-based months 3 and 11 (from 2 and 10), then the years.
		assertEquals(data.calculateScore("Ann", "Lee", "Bob", "Ray", 5, 20, 3, 11, 1990, 1992), prefs.getInt("rezultat", -1));
		assertEquals("Ann", prefs.getString("firstNameOne", null));
		assertEquals("Bob", prefs.getString("firstNameTwo", null));
		touch(data, R.id.start, MotionEvent.ACTION_UP);
		idle(500);
		// The Scan screen opens only after UP and the delay.
		assertEquals(Scan.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoreIgnoresOrderAndCaseAndLiftsEveryLowBandInto40To100() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		// The second call swaps the two people, changes the letter case and swaps each pair of
		// dates, and must give the same score.
		assertEquals(data.calculateScore("Ann", "Lee", "Bob", "Ray", 5, 20, 3, 11, 1990, 1992),
				data.calculateScore("BOB", "ray", "ann", "LEE", 20, 5, 11, 3, 1992, 1990));
		// 101 days in a row give every remainder of 101, so every band.
		for (int day = 0; day <= 100; day++) {
			// Only the first day changes. Each score must fall within 40 to 100 inclusive, and the
			// failure message names the day that broke it.
			int score = data.calculateScore("Ann", "Lee", "Bob", "Ray", day, 20, 3, 11, 1990, 1992);
			assertTrue(day + " gives " + score, score >= 40 && score <= 100);
		}
	}

	@Test
	public void bothFingersScannedOpenResultAndFinishScan() {
		Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
		touch(scan, R.id.finger1, MotionEvent.ACTION_DOWN);
		// 1500 ms is the time the test gives one finger's scan before it expects the check mark.
		idle(1500);
		assertEquals(View.VISIBLE, scan.findViewById(R.id.check1).getVisibility());
		// With one finger done, Result must not have started yet.
		assertNull(shadowOf(scan).getNextStartedActivity());

		touch(scan, R.id.finger2, MotionEvent.ACTION_DOWN);
		idle(2000);
		assertEquals(View.VISIBLE, scan.findViewById(R.id.check2).getVisibility());
		assertEquals(Result.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		// Scan must also finish itself, so going back does not land on it again.
		assertTrue(scan.isFinishing());
	}

	@Test
	public void touchingADoneFingerAgainDuringTheOtherScanOpensResultOnce() {
		Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
		touch(scan, R.id.finger1, MotionEvent.ACTION_DOWN);
		idle(1500);
		touch(scan, R.id.finger2, MotionEvent.ACTION_DOWN);
		idle(500);
		// finger1 is touched again while finger2 is still being scanned.
		touch(scan, R.id.finger1, MotionEvent.ACTION_DOWN);
		idle(2000);
		assertEquals(Result.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		// A second Result intent would show up here, since the first call took the first one.
		assertNull(shadowOf(scan).getNextStartedActivity());
	}

	@Test
	public void resultShowsTheNamesAndCountsToTheStoredScore() throws Exception {
		Activity data = Robolectric.buildActivity(Data.class).setup().get();
		// commit writes at once, so Result sees these values when it reads them during setup.
		PreferenceManager.getDefaultSharedPreferences(data).edit().putInt("rezultat", 3)
				.putString("firstNameOne", "Ann").putString("firstNameTwo", "Bob").commit();
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		assertEquals("Ann\nand\nBob\nfit together...", ((TextView) result.findViewById(R.id.resultText)).getText().toString());

		TextView percent = (TextView) result.findViewById(R.id.resultPrecent);
		// The count runs on a real timer, one step each 40 ms.
		for (int i = 0; i < 60; i++) {
			// Sixty steps of 40 ms give about 2.4 s, far more than the three steps a count to 3
			// needs. Each idle(0) runs whatever is due on the main looper by then.
			Thread.sleep(40);
			idle(0);
		}
		assertEquals("3%", percent.getText().toString());
	}

	@Test
	public void newTestClosesResultAndDataIsBlankAgain() {
		// The form is kept as a controller so that it can later be put through a return to the
		// screen.
		ActivityController<Data> form = Robolectric.buildActivity(Data.class).setup();
		// A typed name makes the later blank check prove that the form was cleared.
		type(form.get(), R.id.firstname1, "Ann");
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		touch(result, R.id.newtest, MotionEvent.ACTION_DOWN);
		touch(result, R.id.newtest, MotionEvent.ACTION_UP);
		idle(500);
		assertTrue(result.isFinishing());

		// Pauses, stops, restarts, starts and resumes the form, as happens when Result closes over
		// it.
		form.pause().stop().restart().start().resume();
		assertEquals("", ((TextView) form.get().findViewById(R.id.firstname1)).getText().toString());
	}

	@Test
	public void backOnDataEndsInTheExitAdOrFinish() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		// No interstitial can load here, so the test expects the back press to finish Data once
		// the posted work runs.
		data.onBackPressed();
		idle(0);
		assertTrue(data.isFinishing());
	}
}

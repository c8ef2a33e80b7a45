/*
 * Collects two people's first and second names and one picked date each, turns them into a
 * percentage score, and moves on to the Scan screen. Touching the start button down reads every
 * field, computes the score, and saves it with both first names in the default shared preferences,
 * where Result reads them. Releasing the button plays an animation, and when it ends the code
 * checks that all fields and both dates are filled before it launches Scan. The two date views
 * share one picker listener, and editingFirstDate decides which date a pick fills.
 */
package com.lc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MJ.Fingerprint.Love.Test.Prank.R;

import java.util.Calendar;

	public class Data extends Activity implements OnTouchListener {

		/**
		 * These fields are filled from the text fields on each touch-down of the start button.
		 * They stay null until the first press, and the release check reads them.
		 */
		String firstName1 = null;
		String secondName1 = null;
		String firstName2 = null;
		String secondName2 = null;
		String date1Text;
		String date2Text;

		ImageView startButton;

	    EditText firstName1Field;
	    EditText secondName1Field;
	    TextView date1View;
	    EditText firstName2Field;
	    EditText secondName2Field;
	    TextView date2View;
	    
	    /**
	     * Set by whichever date view was clicked last, so that the shared dateSetListener knows
	     * which date a pick belongs to.
	     */
	    boolean editingFirstDate = true;
	    /**
	     * True only after a date has been picked since the last resume. Filled-in names alone do
	     * not pass the release check.
	     */
	    boolean date1Set = false;
	    boolean date2Set = false;
	    
	    /**
	     * The month fields hold 1..12, not the picker's 0-based month. All six values keep what
	     * was last picked across resumes.
	     */
	    int day1, day2, month1, month2, year1, year2;

		Animation pressDownAnimOne;
		Animation pressUpAnimOne;

		Animation pressDownAnimTwo;
		Animation pressUpAnimTwo;
		
		SharedPreferences prefs;
		Editor prefsEditor;
		
		static ConnectivityManager connectivityService;
		
		/**
		 * Both ids open the same kind of dialog from onCreateDialog. Having separate ids gives
		 * each date view its own dialog, which showDialog creates once per id and then reuses.
		 */
		static int dateDialogOneId = 999;
		static int dateDialogTwoId = 888;

	    protected void onCreate(Bundle datos) {
	        super.onCreate(datos);
	        setContentView(R.layout.data);
	        
	        connectivityService = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	        
	        prefs = PreferenceManager.getDefaultSharedPreferences(this);
	        prefsEditor = prefs.edit();
	        
	        AdsManager.getInstance(this).showAppStart();
			AdsManager.getInstance(this).showBanner((RelativeLayout) findViewById(R.id.adsdkContent));
			AdsManager.getInstance(this).showStickeez(Data.this);
			
			startButton = (ImageView) findViewById(R.id.start);
			startButton.setOnTouchListener(this);
			
		    firstName1Field = (EditText) findViewById(R.id.firstname1);
		    secondName1Field = (EditText) findViewById(R.id.secondname1);
		    date1View = (TextView) findViewById(R.id.date1);
		    
		    firstName2Field = (EditText) findViewById(R.id.firstname2);
		    secondName2Field = (EditText) findViewById(R.id.secondname2);
		    date2View = (TextView) findViewById(R.id.date2);

			pressDownAnimOne = AnimationUtils.loadAnimation(Data.this, R.anim.click_down);
			pressDownAnimOne.setFillAfter(true);

			pressUpAnimOne = AnimationUtils.loadAnimation(Data.this, R.anim.click_up);
			pressUpAnimOne.setFillAfter(true);

			pressDownAnimTwo = AnimationUtils.loadAnimation(Data.this, R.anim.click_down);
			pressDownAnimTwo.setFillAfter(true);

			pressUpAnimTwo = AnimationUtils.loadAnimation(Data.this, R.anim.click_up);
			pressUpAnimTwo.setFillAfter(true);

			pressUpAnimTwo.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

					
				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});

			// Validation runs only when the release animation ends. By then the touch-down handler
			// has already read the fields and saved the score, so the names checked here are the
			// ones read on the most recent press.
			pressUpAnimOne.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// If a name is empty or a date is unpicked, a toast appears and the screen
					// stays. The score saved on touch-down remains in preferences either way.
					if (date1Set && date2Set && firstName1.length() != 0 && secondName1.length() != 0 &&
							firstName2.length() != 0 && secondName2.length() != 0) {
						Intent dataIntent = new Intent(Data.this, Scan.class);
						Data.this.startActivity(dataIntent);
					} else {
						Toast.makeText(Data.this.getApplicationContext(), "You have to fill in all fields.", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			
			date1View.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// The flag is set before the dialog opens because the picker listener reads it
					// only when the user sets a date.
					editingFirstDate = true;
					showDialog(dateDialogOneId);
					
				}

			});

			
			date2View.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					editingFirstDate = false;
					showDialog(dateDialogTwoId);
					
				}

			});

	   }
	    
	    @Override
	    public void onBackPressed() {
	    	AdsManager.getInstance(Data.this).showExitAd();
	    }

		private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

				// DatePicker reports monthOfYear as 0..11, so one is added both for storage and
				// for the shown text. Picking the third month gives monthOfYear 2, which is stored
				// as 3 and shown as 3/day/year.
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					
					if (editingFirstDate) {
						date1Set = true;
						month1 = monthOfYear + 1;
						year1 = year;
						day1 = dayOfMonth;
						date1View.setText(monthOfYear + 1 + "/" + dayOfMonth + "/"
								+ year + " ");
					} else {
						date2Set = true;
						month2 = monthOfYear + 1;
						year2 = year;
						day2 = dayOfMonth;
						date2View.setText(monthOfYear + 1 + "/" + dayOfMonth + "/"
								+ year + " ");
					}
					
				}
			};
			
			@Override
			protected Dialog onCreateDialog(int id) {
				
				// Every dialog, whatever its id, starts at the current date and reports to
				// dateSetListener. The id is not used here.
				final Calendar c = Calendar.getInstance();
				return new DatePickerDialog(this, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

			}

	    /**
	     * Adds the hash codes of the lowercased names to the six date numbers, so letter case does
	     * not change the score. Int addition wraps on overflow, so the sum can be negative, and
	     * its absolute value is taken before the remainder.
	     */
	    public int calculateScore(String firstName1, String secondName1, String firstName2, String secondName2, int day1, int day2, int month1, int month2, int year1, int year2) {

	    	int sum = firstName1.toLowerCase().hashCode() + secondName1.toLowerCase().hashCode() + 
	    			firstName2.toLowerCase().hashCode() + secondName2.toLowerCase().hashCode() + day1 + day2 + month1 + month2 + year1 + year2;
	    	
	    	// After this step the result is in 0..100. For example, sum = 205 gives 205 % 101 =
	    	// 3.
	    	int result = (sum < 0 ? -sum : sum) % 101;

	    	// Remainders below 40 are lifted into higher bands: 5 becomes 71, 15 becomes 84, 25
	    	// becomes 68, and 35 becomes 72. Values from 40 to 100 pass through unchanged.
	    	if (result < 10) { result += 66; }
	    	else if (result < 20) { result += 69; }
	    	else if (result < 30) { result += 43; }
	    	else if (result < 40) { result += 37; }

	    	return result;
	    }

		@Override
		protected void onResume() {
			super.onResume();

			AdsManager.getInstance(Data.this).initAds();
			
			// The fields are emptied on every resume, so coming back from Result shows a blank
			// form. The stored day, month and year values are kept, but each date must be picked
			// again.
			date1Set = false;
			date2Set = false;
			firstName1Field.setText(null);
			firstName1Field.setHint(R.string.firstname);
			secondName1Field.setText(null);
			secondName1Field.setHint(R.string.secondname);
		    date1View.setText(null);
		    date1View.setHint(R.string.date);
		    
		    firstName2Field.setText(null);
		    firstName2Field.setHint(R.string.firstname);
		    secondName2Field.setText(null);
		    secondName2Field.setHint(R.string.secondname);
		    date2View.setText(null);
		    date2View.setHint(R.string.date);
			
		}
		
		@Override
		protected void onStop() {
			AdsManager.getInstance(Data.this).onDestroy();
			super.onStop();
		}

		/**
		 * For the start button this returns true, which consumes the down event so that Android
		 * delivers the matching ACTION_UP to this listener. Other views fall through and return
		 * false.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
		
			case R.id.start:
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					// The fields are read on press rather than release, so the press-up
					// animation's check sees exactly what was scored here.
					firstName1 = firstName1Field.getText().toString();
					secondName1 = secondName1Field.getText().toString();

					date1Text = date1View.getText().toString();
					
					firstName2 = firstName2Field.getText().toString();
					secondName2 = secondName2Field.getText().toString();
					date2Text = date2View.getText().toString();
					
					int finalScore = calculateScore(firstName1, secondName1, firstName2, secondName2, day1, day2, month1, month2, year1, year2);
					
						// The keys rezultat, firstNameOne and firstNameTwo are the ones Result
						// reads. commit writes synchronously, so the values are stored before Scan
						// and Result start.
						prefsEditor.putInt("rezultat", finalScore);
						prefsEditor.putString("firstNameOne", firstName1);
						prefsEditor.putString("firstNameTwo", firstName2);
						
						prefsEditor.commit();

						startButton.startAnimation(pressDownAnimOne);

					break;

				case MotionEvent.ACTION_UP:

					// Only this animation has the listener that moves on to Scan, so a press that
					// never gets an up never leaves the screen.
					startButton.startAnimation(pressUpAnimOne);

					break;
				}
				return true;

			default:

				break;
			}

			return false;
		}

	}

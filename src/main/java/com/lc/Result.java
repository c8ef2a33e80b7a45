/*
 * Shows the saved score for two first names by reading the score and the names from the default
 * shared preferences. It counts a percentage up to the score on a timer while a heart image
 * pulses. A Timer task ticks every 40 ms and hops to the UI thread to raise counter. The text
 * follows counter until it reaches the score, and fifty ticks later the timer is cancelled and an
 * ad action is requested. Touching the new-test button plays a press animation whose end finishes
 * the activity.
 */
package com.lc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.MJ.Fingerprint.Love.Test.Prank.R;

import java.util.Timer;
import java.util.TimerTask;

public class Result extends Activity implements OnTouchListener {
	
	ImageView heartView;
	Animation pressDownAnimOne;
	Animation pressUpAnimOne;

	Animation pressDownAnimTwo;
	Animation pressUpAnimTwo;

	Animation scaleDownAnim;
	Animation scaleUpAnim;

	/**
	 * Read once in onCreate. If no score was ever saved, 100 is used.
	 */
	int scoreValue;
	/**
	 * Tick count that the timer task raises and the cancel check reads. It starts at 0, so the
	 * first text shown is 1%.
	 */
	int counter;
	
	TextView percentView;
	TextView resultTextView;
	
	SharedPreferences prefs;
	Editor prefsEditor;
	
	ImageView newTestButton;

	Timer countTimer;
	
	String firstNameOne;
	String firstNameTwo;
	
	/**
	 * Counts completed shrink-and-grow pulses. It is reset to 0 after the fourth pulse, which
	 * stops the chain.
	 */
	int pulseCount = 0;

	protected void onCreate(Bundle datos) {
		super.onCreate(datos);
		setContentView(R.layout.result);
		
		AdsManager.getInstance(Result.this).showStickeez(Result.this);
		
		counter = 0;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        
        countTimer = new Timer();

        percentView = (TextView)findViewById(R.id.resultPrecent);
        
        scoreValue = prefs.getInt("rezultat", 100);
        
        resultTextView = (TextView) findViewById(R.id.resultText);
        
        firstNameOne = prefs.getString("firstNameOne", "NameOne");
        firstNameTwo = prefs.getString("firstNameTwo", "NameTwo");
        
        // Html.fromHtml turns the br tags into line breaks, so each name and the word "and" sit on
        // their own lines.
        resultTextView.setText(Html.fromHtml(firstNameOne + "<br/>and<br/>" + firstNameTwo + "<br/>fit together..."));
		
		heartView = (ImageView) findViewById(R.id.heart);
		
		newTestButton = (ImageView)findViewById(R.id.newtest);
		newTestButton.setOnTouchListener(this);

		pressDownAnimOne = AnimationUtils.loadAnimation(Result.this, R.anim.click_down);
		pressDownAnimOne.setFillAfter(true);

		pressUpAnimOne = AnimationUtils.loadAnimation(Result.this, R.anim.click_up);
		pressUpAnimOne.setFillAfter(true);

		pressDownAnimTwo = AnimationUtils.loadAnimation(Result.this, R.anim.click_down);
		pressDownAnimTwo.setFillAfter(true);

		pressUpAnimTwo = AnimationUtils.loadAnimation(Result.this, R.anim.click_up);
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

		pressUpAnimOne.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Finishing returns to the previous screen instead of starting a new one.
				finish();

			}
		});
		
		/*Heart animation code*/
		
		scaleDownAnim = AnimationUtils.loadAnimation(Result.this, R.anim.scale_down);
		scaleUpAnim = AnimationUtils.loadAnimation(Result.this, R.anim.scale_up);
		
		scaleDownAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Each shrink is followed by a grow, and the grow's listener decides whether
				// another shrink follows.
				heartView.startAnimation(scaleUpAnim);

				}
		});
		
		scaleUpAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				pulseCount++;
				// Starting from 0, the heart runs four full pulses. Counts 1, 2 and 3 restart the
				// shrink, and count 4 stops the chain.
				if (pulseCount == 4) {
					pulseCount = 0;
				} else {
					heartView.startAnimation(scaleDownAnim);
				}

				}
		});
		
		/*timer*/

		TimerTask timedTask = new TimerTask() {

			@Override
			public void run() {
				// Timer tasks run on a background thread, so the counter and view updates are
				// posted to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						counter++;
						
						// For a score of 75, the text goes from 1% to 75% over 75 ticks, about 3
						// seconds. Counter keeps rising without updating the text, and at tick
						// 126, about 2 seconds later, the timer stops.
						if (counter > (scoreValue + 50)) {
							countTimer.cancel();
							AdsManager.getInstance(Result.this).showAction("onLoveCalculateResult");
						}
						
						if (counter <= scoreValue) {
							percentView.setText(counter + "%");
						}

					}
				});
			}
		};
		// The first run comes after 1 ms, then one every 40 ms.
		countTimer.schedule(timedTask, 1, 40);

		//initiate animation
		heartView.startAnimation(scaleDownAnim);

	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.getInstance(Result.this).initAds();
	}

	@Override
	protected void onStop() {
		AdsManager.getInstance(Result.this).onDestroy();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the ticks if the activity is left before the count finishes.
		countTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Down and up on the new-test button both play animations, but only the end of the up
	 * animation finishes the screen.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		
		case R.id.newtest:
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				newTestButton.startAnimation(pressDownAnimOne);

				break;

			case MotionEvent.ACTION_UP:

				newTestButton.startAnimation(pressUpAnimOne);

				break;
			}
			return true;

		default:

			break;
		}

		return false;
	}

}

/*
 * Plays a two-finger scanning step between the form and the result. Touching each finger image
 * starts a line sliding down over it. When that slide ends, a check mark replaces the line and
 * that finger's flag is set. Once both flags are true, a handler waits half a second, opens Result
 * and finishes this activity, so going back from Result skips this screen. The two scans can
 * happen in either order.
 */
package com.lc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.MJ.Fingerprint.Love.Test.Prank.R;

public class Scan extends Activity implements OnTouchListener {

	/**
	 * Each finger has its own animation instance, so each end listener sets only its own check
	 * mark and flag.
	 */
	Animation slideDownAnimOne,
			  slideDownAnimTwo;
	
	ImageView fingerOneView,
			  fingerTwoView,
			  line1View,
			  line2View,
			  check1View,
			  check2View;
	
	/**
	 * These flags are never reset. Touching a finished finger again replays its slide, but its
	 * flag stays true.
	 */
	boolean finger1Done = false;
	boolean finger2Done = false;

	
	protected void onCreate(Bundle datos) {
		
		super.onCreate(datos);
		setContentView(R.layout.scan);
		
		AdsManager.getInstance(Scan.this).showBanner((RelativeLayout)findViewById(R.id.adsdkContent));
		
		slideDownAnimOne = AnimationUtils.loadAnimation(Scan.this, R.anim.translate_down);
		slideDownAnimTwo = AnimationUtils.loadAnimation(Scan.this, R.anim.translate_down);

		fingerOneView = (ImageView) findViewById(R.id.finger1);
		
		fingerTwoView = (ImageView) findViewById(R.id.finger2);
		
		fingerOneView.setOnTouchListener(this);
		fingerTwoView.setOnTouchListener(this);
		
		line1View = (ImageView) findViewById(R.id.line1);
		line2View = (ImageView) findViewById(R.id.line2);
		
		check1View = (ImageView) findViewById(R.id.check1);
		check2View = (ImageView) findViewById(R.id.check2);
		
		slideDownAnimOne.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				// The line is hidden and the check shown only after the slide ends, so the mark
				// appears where the scan finished.
				check1View.setVisibility(View.VISIBLE);
				line1View.setVisibility(View.GONE);
				
				finger1Done = true;
				// Both listeners test both flags, so whichever scan ends second triggers the move
				// to Result. A finger scanned again can end after both are done, so only the first
				// launch runs while Scan is not yet finishing.
				if (finger1Done && finger2Done) {
					// A Handler made on the main thread runs the launch on that thread after 500
					// ms, which leaves the second check mark visible briefly.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if (isFinishing()) { return; }
							Intent scanIntent = new Intent(Scan.this, Result.class);
							Scan.this.startActivity(scanIntent);
							
							// Finishing removes Scan from the back stack.
							finish();
							
						}
					}, 500);
				}

			}
		});
		
		slideDownAnimTwo.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				check2View.setVisibility(View.VISIBLE);
				line2View.setVisibility(View.GONE);
				
				finger2Done = true;
				if (finger1Done && finger2Done) {
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if (isFinishing()) { return; }
							Intent scanIntent = new Intent(Scan.this, Result.class);
							Scan.this.startActivity(scanIntent);
							
							finish();
							
						}
					}, 500);
				}
				
			}
		});
		
	}

	/**
	 * Only ACTION_DOWN starts a scan. For both finger views this returns true, so the rest of the
	 * gesture comes here and is ignored. Other views return false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (v.getId()) {
		
		case R.id.finger1:
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				
				line1View.setVisibility(View.VISIBLE);
				line1View.startAnimation(slideDownAnimOne);
				
			break;
			}
			
			return true;
			
		case R.id.finger2:
			
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				
				line2View.setVisibility(View.VISIBLE);
				line2View.startAnimation(slideDownAnimTwo);

			break;
			}
			
			return true;

		default:
			
			return false;
		}
		
	}

	}

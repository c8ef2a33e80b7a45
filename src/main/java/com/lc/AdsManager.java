/*
 * Drives the app's ads from string resources: banners, interstitials tied to named actions,
 * app-start and app-exit interstitials, and MobileCore stickeez. getInstance keeps one shared
 * manager, initializes MobileCore on the first call and rebinds it to the calling activity on
 * every call. initAds must run before showAction, because it builds the action list that
 * showAction searches. Each AdAction preloads a Facebook and an AdMob interstitial and, on every
 * interval-th call, shows whichever is loaded in the configured order, falling back to MobileCore.
 * The static adShowing flag is set and cleared by these paths and is read by showStickeez to stay
 * out of the way of a visible interstitial.
 */
package com.lc;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Toast;

import com.MJ.Fingerprint.Love.Test.Prank.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;

public class AdsManager {

	/**
	 * Replaced on each getInstance call, so resources, toasts and new ad objects use the activity
	 * that called most recently.
	 */
	Activity activity;
	/**
	 * Built and loaded once by initAds and shown by showExitAd; it stays null if the exit ad is
	 * disabled or initAds has not run.
	 */
	InterstitialAd exitAd;

	/**
	 * Static, so every callback and instance reads and writes one value; showStickeez returns
	 * early while it is true.
	 */
	static boolean adShowing = false;

	/**
	 * onActionShown fires right after a show call succeeds; onActionCompleted fires on dismissal
	 * or MobileCore confirmation; both pass the action name.
	 */
	public interface ActionListener {
		public void onActionShown(String name);

		public void onActionCompleted(String name);
	}

	ActionListener listener;

	/**
	 * True from showAppStart until the app-start ad's first load result or onDestroy; callbacks
	 * arriving after it is cleared do nothing.
	 */
	boolean appStartPending = false;
	int exitAdFailures = 0;

	/**
	 * One named trigger point in the app, holding its own preloaded Facebook and AdMob
	 * interstitials, call counter and retry counters.
	 */
	public class AdAction {
		String name;
		/**
		 * Shows on every interval-th showIfDue call; 0 turns the action off and leaves callCount
		 * untouched.
		 */
		int interval;
		int callCount = 0;
		int facebookFailures = 0;
		int adMobFailures = 0;

		InterstitialAd facebookAd;
		com.google.android.gms.ads.InterstitialAd adMobAd;

		/**
		 * Reads the outer activity, so the manager must already be bound to an activity; both
		 * interstitials start loading here so one can be ready before the first due call.
		 */
		public AdAction(String name, String facebookId, String adMobId,
				int interval) {
			this.name = name;
			this.interval = interval;
			facebookAd = new InterstitialAd(activity, facebookId);
			facebookAd.setAdListener(new InterstitialAdListener() {

				@Override
				public void onAdLoaded(Ad ad) {
				}

				@Override
				public void onError(Ad ad, AdError error) {
					// failures < 4 allows the first request plus three retries. The counter is
					// reset when the ad is dismissed, so each new cycle gets its retries back.
					facebookFailures++;
					if (facebookFailures < 4) {
						if (facebookAd != null) {
							facebookAd.loadAd();
						}
					}

				}

				@Override
				public void onAdClicked(Ad ad) {
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					// Clears the shared flag, notifies the listener and loads the next ad, so the
					// following due call has one ready without waiting.
					AdsManager.adShowing = false;
					if (listener != null) {
						listener.onActionCompleted(name);
					}
					facebookFailures = 0;
					if (facebookAd != null) {
						facebookAd.loadAd();
					}
				}

			});

			facebookAd.loadAd();
			adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
			adMobAd.setAdUnitId(adMobId);
			adMobAd.setAdListener(new com.google.android.gms.ads.AdListener() {

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					adMobFailures++;
					if (adMobFailures < 4) {
						AdRequest adRequest = new AdRequest.Builder().build();
						if (adMobAd != null) {
							adMobAd.loadAd(adRequest);
						}
					}
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// Same as the Facebook dismissal: clear the flag, notify, reset the retry
					// budget and request a fresh ad.
					AdsManager.adShowing = false;
					if (listener != null) {
						listener.onActionCompleted(name);
					}
					// get next ad
					adMobFailures = 0;
					AdRequest adRequest = new AdRequest.Builder().build();
					if (adMobAd != null) {
						adMobAd.loadAd(adRequest);
					}
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}
			});

			AdRequest adRequest = new AdRequest.Builder().build();
			adMobAd.loadAd(adRequest);
		}

		/**
		 * Returns true as soon as the interstitial is requested, before MobileCore answers;
		 * onActionCompleted comes later from onConfirmation. Returns false when the developer hash
		 * resource is "0".
		 */
		boolean showMobileCore() {
			if (!activity.getString(R.string.mobileCore_devHash)
					.equalsIgnoreCase("0")) {
				MobileCore.showInterstitial(activity,
						MobileCore.AD_UNIT_SHOW_TRIGGER.CUSTOM,
						new CallbackResponse() {
							@Override
							public void onConfirmation(
									CallbackResponse.TYPE type) {
								AdsManager.adShowing = false;
								if (listener != null) {
									listener.onActionCompleted(name);
								}
							}
						});
				if (listener != null) {
					listener.onActionShown(name);
				}
				return true;
			}
			return false;
		}

		/**
		 * Order: loaded Facebook ad, then loaded AdMob ad, then MobileCore. If the Facebook show
		 * throws, it returns false without trying the other two.
		 */
		boolean showFacebookFirst() {
			if (facebookAd != null && facebookAd.isAdLoaded()) {
				try {
					facebookAd.show();
					if (listener != null) {
						listener.onActionShown(name);
					}
					return true;
				} catch (Exception ex) {
					return false;
				}
			} else if (adMobAd != null && adMobAd.isLoaded()) {
				adMobAd.show();
				if (listener != null) {
					listener.onActionShown(name);
				}
				return true;
			} else {
				return showMobileCore();
			}
		}

		/**
		 * Mirror of showFacebookFirst with AdMob tried before Facebook; a throwing Facebook show
		 * likewise returns false.
		 */
		boolean showAdMobFirst() {
			if (adMobAd != null && adMobAd.isLoaded()) {
				adMobAd.show();
				if (listener != null) {
					listener.onActionShown(name);
				}
				return true;
			} else if (facebookAd != null && facebookAd.isAdLoaded()) {
				try {
					facebookAd.show();
					if (listener != null) {
						listener.onActionShown(name);
					}
					return true;
				} catch (Exception ex) {
					return false;
				}
			} else {
				return showMobileCore();
			}
		}

		/**
		 * Example with interval 3: calls 1 and 2 give callCount 1 and 2 and return false; call 3
		 * gives 3 % 3 == 0 and tries to show, as do calls 6 and 9. adsPriority "2" puts AdMob
		 * first; any other value puts Facebook first.
		 */
		public boolean showIfDue() {
			if (interval != 0) {
				callCount++;
				if (callCount % interval == 0) {
					if (activity.getString(R.string.adsPriority)
							.equalsIgnoreCase("2")) {
						return showAdMobFirst();
					} else {
						return showFacebookFirst();
					}

				}
			}
			return false;
		}
	}

	/**
	 * Filled once by initAds from the action arrays, in array order.
	 */
	ArrayList<AdAction> actions = new ArrayList<AdAction>();

	/*
	 * facebook banner in 90 or 50 height depending on screen size
	 */

	public AdsManager(Activity activity) {
		this.activity = activity;
	}

	private static AdsManager instance = null;

	/**
	 * Indices 0 to 5 map to the six positions; any other index, e.g. 7 or -1, falls through to the
	 * default MIDDLE_RIGHT.
	 */
	private MobileCore.EStickeezPosition positionFromIndex(int index) {
		MobileCore.EStickeezPosition p = MobileCore.EStickeezPosition.MIDDLE_RIGHT;
		switch (index) {
		case 0:
			p = MobileCore.EStickeezPosition.BOTTOM_LEFT;
			break;
		case 1:
			p = MobileCore.EStickeezPosition.BOTTOM_RIGHT;
			break;
		case 2:
			p = MobileCore.EStickeezPosition.TOP_LEFT;
			break;
		case 3:
			p = MobileCore.EStickeezPosition.TOP_RIGHT;
			break;
		case 4:
			p = MobileCore.EStickeezPosition.MIDDLE_LEFT;
			break;
		case 5:
			p = MobileCore.EStickeezPosition.MIDDLE_RIGHT;
			break;
		}
		return p;
	}

	/**
	 * MobileCore is initialized only when the instance is first created, with the stickeez unit
	 * added only if showStickeez is "YES"; later calls just swap in the new activity.
	 */
	public static synchronized AdsManager getInstance(final Activity activity) {
		if (instance == null) {
			instance = new AdsManager(activity);

			if (!activity.getString(R.string.mobileCore_devHash)
					.equalsIgnoreCase("0")) {
				if (activity.getString(R.string.showStickeez)
						.equalsIgnoreCase("YES")) {
					MobileCore.init(activity,
							activity.getString(R.string.mobileCore_devHash),
							MobileCore.LOG_TYPE.PRODUCTION,
							MobileCore.AD_UNITS.INTERSTITIAL,
							MobileCore.AD_UNITS.STICKEEZ);
				} else {
					MobileCore.init(activity,
							activity.getString(R.string.mobileCore_devHash),
							MobileCore.LOG_TYPE.PRODUCTION,
							MobileCore.AD_UNITS.INTERSTITIAL);
				}
			}

		}
		instance.activity = activity;
		return instance;
	}

	/**
	 * Clearing appStartPending stops an app-start ad that loads after this point from showing;
	 * adShowing is reset only when the activity is actually finishing.
	 */
	public void onDestroy() {
		appStartPending = false;
		if (activity.isFinishing()) {
			AdsManager.adShowing = false;
		}
	}

	/**
	 * Does nothing for a null container or when showBanner is not "YES"; otherwise any previous
	 * banner is removed first.
	 */
	public void showBanner(ViewGroup bannerContainer) {
		if (bannerContainer == null) {
			return;
		}
		if (activity.getString(R.string.showBanner).equalsIgnoreCase("YES")) {
			bannerContainer.removeAllViews();
			DisplayMetrics displaymetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			// Screen diagonal in inches. Example: 1080x1920 at 480 dpi gives sqrt(1166400 +
			// 3686400) ≈ 2203 / 480 ≈ 4.6, so the 50-high banner; 1600x2560 at 320 dpi gives about
			// 9.4, so the 90-high one.
			double screenInches = Math
					.sqrt((displaymetrics.widthPixels * displaymetrics.widthPixels)
							+ (displaymetrics.heightPixels * displaymetrics.heightPixels))
					/ displaymetrics.densityDpi;
			final com.google.android.gms.ads.AdView adMobBanner = new com.google.android.gms.ads.AdView(activity);
			adMobBanner.setAdUnitId(activity.getString(R.string.banner_adMob));
			adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			final AdView facebookBanner = screenInches > 6 ? new AdView(activity,
					activity.getString(R.string.banner_facebook),
					AdSize.BANNER_HEIGHT_90) : new AdView(activity,
					activity.getString(R.string.banner_facebook),
					AdSize.BANNER_HEIGHT_50);

			// Banners treat "1" as Facebook first and everything else as AdMob first, while
			// interstitials treat "2" as AdMob first, so a value such as "3" gives AdMob-first
			// banners and Facebook-first interstitials.
			if (activity.getString(R.string.adsPriority).equalsIgnoreCase("1")) {
				attachFacebookBanner(facebookBanner, adMobBanner, bannerContainer);
			} else {
				attachAdMobBanner(facebookBanner, adMobBanner, bannerContainer);
			}
		}
	}

	// attach the AdMob banner; if it fails to load, load the Facebook banner
	// and replace the AdMob banner with it
	void attachAdMobBanner(final AdView facebookBanner,
			final com.google.android.gms.ads.AdView adMobBanner, final ViewGroup container) {
		// Takes the container back from a Facebook banner that is its only child; if the AdMob
		// banner is already the child, nothing changes.
		adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (container != null && container.getChildCount() == 1
						&& container.getChildAt(0) instanceof AdView) {
					if (adMobBanner != null) {
						container.removeAllViews();
						container.addView(adMobBanner);
					}
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Falls back only while the AdMob banner is still the only child, so a failure
				// after another banner took over starts no second Facebook load.
				super.onAdFailedToLoad(errorCode);
				if (container != null && container.getChildCount() == 1
						&& container.getChildAt(0) instanceof com.google.android.gms.ads.AdView) {
					if (facebookBanner != null) {
						facebookBanner.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded(Ad ad) {
								// The Facebook banner replaces the AdMob one only if AdMob still
								// holds the container, and the AdMob view is then destroyed.
								if (container != null
										&& container.getChildCount() == 1
										&& container.getChildAt(0) instanceof com.google.android.gms.ads.AdView) {
									if (facebookBanner != null) {
										container.removeAllViews();
										container.addView(facebookBanner);
										if (adMobBanner != null) {
											adMobBanner.destroy();
										}
									}
								}
							}

							@Override
							public void onError(Ad ad, AdError error) {
								// couldn't find Facebook ad either. Just clear
								// the container
								if (container != null) {
									container.removeAllViews();
								}
							}

							@Override
							public void onAdClicked(Ad ad) {

							}
						});
						if (!activity.getString(R.string.banner_facebook)
								.equalsIgnoreCase("0")) {
							facebookBanner.loadAd();
						}
					}
				}
			}
		});
		// Added before loading so the child checks in the callbacks find it in place.
		if (container != null) {
			container.addView(adMobBanner);
		}
		// A unit id of "0" skips the request, so the empty AdMob view stays in the container and
		// no fallback starts.
		if (!activity.getString(R.string.banner_adMob).equalsIgnoreCase("0")) {
			adMobBanner.loadAd(new AdRequest.Builder().build());
		}

	}

	/**
	 * Names match case-insensitively and the first match wins. adShowing takes the result, so a
	 * call that is not due also leaves it false. An unknown name, or any name before initAds fills
	 * the list, shows a toast and returns false.
	 */
	public boolean showAction(String name) {
		boolean shown = false;
		for (int i = 0; i < actions.size(); i++) {
			if (actions.get(i).name.equalsIgnoreCase(name)) {
				shown = actions.get(i).showIfDue();
				adShowing = shown;
				return shown;
			}
		}
		Toast.makeText(activity, "Akcija ne postoji!", Toast.LENGTH_LONG).show();
		return shown;
	}

	/**
	 * Can be called again: exitAd and the action list are built only once, but refreshOffers and
	 * the stickeez position run on every call.
	 */
	public void initAds() {

		if (!activity.getString(R.string.mobileCore_devHash).equalsIgnoreCase(
				"0")) {
			MobileCore.refreshOffers();
			if (activity.getString(R.string.showStickeez).equalsIgnoreCase(
					"YES")) {
				// Integer.valueOf throws NumberFormatException if stickeezPosition is not an
				// integer.
				MobileCore.setStickeezPosition(positionFromIndex(Integer
						.valueOf(activity.getString(R.string.stickeezPosition))
						.intValue()));
			}
		}
		if (activity.getString(R.string.showAppExit).equalsIgnoreCase("YES")) {
			if (!activity.getString(R.string.appExit_facebook)
					.equalsIgnoreCase("0")) {

				// exitAd is built only once. exitAdFailures is never reset, so retries across the
				// whole lifetime are capped at three.
				if (exitAd == null) {
					exitAd = new InterstitialAd(activity,
							activity.getString(R.string.appExit_facebook));
					exitAd.setAdListener(new InterstitialAdListener() {

						@Override
						public void onAdLoaded(Ad ad) {
						}

						@Override
						public void onError(Ad ad, AdError error) {
							exitAdFailures++;
							if (exitAdFailures < 4 && exitAd != null) {
								exitAd.loadAd();
							}
						}

						@Override
						public void onAdClicked(Ad ad) {
						}

						@Override
						public void onInterstitialDisplayed(Ad ad) {
							// The activity is finished together with the exit ad, and adShowing is
							// held true until onInterstitialDismissed() clears it.
							if (activity != null && !activity.isFinishing()) {
								AdsManager.adShowing = true;
								activity.finish();
							}
						}

						@Override
						public void onInterstitialDismissed(Ad ad) {
							AdsManager.adShowing = false;
						}
					});

					exitAd.loadAd();
				}
			}
		}

		// init actions List
		if (actions.size() == 0) {

			String[] namesArray = activity.getResources().getStringArray(
					R.array.actionNames);
			String[] facebookArray = activity.getResources().getStringArray(
					R.array.actionFacebook);
			String[] adMobArray = activity.getResources().getStringArray(
					R.array.actionAdMob);
			String[] showArray = activity.getResources().getStringArray(
					R.array.actionFire);

			// The four arrays are parallel, one action per index; a length mismatch shows a toast
			// and adds nothing, so the next initAds call tries again.
			if (namesArray.length != facebookArray.length
					|| namesArray.length != adMobArray.length
					|| namesArray.length != showArray.length) {
				Toast.makeText(activity, "Podesavanja za akcije nisu ispravna!",
						Toast.LENGTH_LONG).show();
			} else {
				for (int i = 0; i < namesArray.length; i++) {
					// A non-numeric entry in the fire array throws NumberFormatException, leaving
					// the actions added before it in the list.
					this.actions.add(new AdAction(namesArray[i],
							facebookArray[i], adMobArray[i], Integer.valueOf(
									showArray[i]).intValue()));
				}
			}

		}
	}

	/**
	 * Configuration checks and toasts use the bound activity field, while showing uses the
	 * activity parameter.
	 */
	public void showStickeez(final Activity activity) {
		if (!this.activity.getString(R.string.mobileCore_devHash)
				.equalsIgnoreCase("0")
				&& this.activity.getString(R.string.showStickeez)
						.equalsIgnoreCase("YES")) {
			if (AdsManager.adShowing) {
				return;
			}

			// A stickee already on screen is hidden, then polled every 500 ms for up to 7 seconds
			// and shown again once ready, unless an interstitial has started meanwhile.
			if (MobileCore.isStickeeShowing()) {
				MobileCore.hideStickee();
				new CountDownTimer(7000, 500) {

					@Override
					public void onFinish() {
					}

					@Override
					public void onTick(long millisUntilFinished) {
						if (MobileCore.isStickeeReady()) {
							if (activity != null && !AdsManager.adShowing) {
								MobileCore.showStickee(activity);
							}
							this.cancel();
						}
					}
				}.start();
			} else if (activity != null) {
				if (MobileCore.isStickeeReady()) {
					if (!AdsManager.adShowing) {
						MobileCore.showStickee(activity);
					}
				} else {
					// Not ready yet: poll every 500 ms for up to 10 seconds; the timer cancels
					// itself after the first ready tick, and gives up silently on finish.
					new CountDownTimer(10000, 500) {

						@Override
						public void onFinish() {
						}

						@Override
						public void onTick(long millisUntilFinished) {
							if (MobileCore.isStickeeReady()) {
								if (activity != null && !AdsManager.adShowing) {
									MobileCore.showStickee(activity);
								}
								this.cancel();
							}
						}
					}.start();
				}

			}

		} else {
			// Tells the developer which setting blocks stickeez: the hash is checked first, then
			// the showStickeez flag.
			if (this.activity.getString(R.string.mobileCore_devHash)
					.equalsIgnoreCase("0")) {
				Toast.makeText(this.activity,
						"Upisi MobileCore developerHash za STICKEEZ",
						Toast.LENGTH_LONG).show();
			} else if (!this.activity.getString(R.string.showStickeez)
					.equalsIgnoreCase("YES")) {
				Toast.makeText(this.activity,
						"Ukljuci STICKEEZ u strings -> showStickezz = YES",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// attach the Facebook banner; if it fails to load, load the AdMob banner
	// and replace the Facebook banner with it
	void attachFacebookBanner(final AdView facebookBanner,
			final com.google.android.gms.ads.AdView adMobBanner,
			final ViewGroup container) {
		facebookBanner.setAdListener(new AdListener() {
			// Consecutive Facebook load errors for this banner; onAdLoaded resets it.
			int failures = 0;

			@Override
			public void onError(Ad ad, AdError error) {
				// failed to load. Try to show adMob banner if there is space
				if (error != null) {
					// couldnt load banner
					if (container != null && container.getChildCount() == 1
							&& container.getChildAt(0) instanceof AdView) {
						if (adMobBanner != null) {
							adMobBanner
									.setAdListener(new com.google.android.gms.ads.AdListener() {
										@Override
										public void onAdLoaded() {
											super.onAdLoaded();
											// Checked again at load time, since a Facebook load
											// may have succeeded and kept the container while
											// AdMob was loading.
											if (container != null
													&& container.getChildCount() == 1
													&& container.getChildAt(0) instanceof AdView) {
												if (adMobBanner != null) {
													container.removeAllViews();
													container.addView(adMobBanner);
												}
											}
										}

										@Override
										public void onAdFailedToLoad(int errorCode) {
											super.onAdFailedToLoad(errorCode);
										}
									});

							if (!activity.getString(R.string.banner_adMob)
									.equalsIgnoreCase("0")) {
								AdRequest adRequest = new AdRequest.Builder().build();
								adMobBanner.loadAd(adRequest);
							}

						}
					}
					
					// The count resets in onAdLoaded(). After the fourth error in a row, the Facebook
					// banner's auto refresh is disabled and the banner is destroyed.
					failures++;
					if(failures > 3){
						if(facebookBanner != null){
							facebookBanner.disableAutoRefresh();
							facebookBanner.destroy();
						}
					}

				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// On success the count resets, and a Facebook load after AdMob took over puts the
				// Facebook banner back and destroys the AdMob view.
				failures = 0;
				if (container != null && container.getChildCount() == 1
						&& container.getChildAt(0) instanceof com.google.android.gms.ads.AdView) {
					if (facebookBanner != null) {
						container.removeAllViews();
						container.addView(facebookBanner);
						if (adMobBanner != null) {
							adMobBanner.destroy();
						}
					}
				}
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

		});
		if (container != null) {
			container.addView(facebookBanner);
		}
		// As with AdMob, an id of "0" leaves an empty Facebook view in the container with no
		// fallback.
		if (!activity.getString(R.string.banner_facebook).equalsIgnoreCase("0")) {
			facebookBanner.loadAd();
		}
	}

	/**
	 * Each branch leads to finishing the activity, directly or from a callback: a loaded Facebook
	 * exit ad finishes it in onInterstitialDisplayed, a throwing show finishes it at once,
	 * MobileCore finishes it on confirmation, and with no ad it finishes immediately.
	 */
	public void showExitAd() {
		if (activity.getString(R.string.showAppExit).equalsIgnoreCase("YES")) {
			if (exitAd != null && exitAd.isAdLoaded()) {
				// load complete
				try {
					exitAd.show();
				} catch (Exception ex) {
					if (activity != null && !activity.isFinishing()) {
						activity.finish();
					}
				}

			} else if (!activity.getString(R.string.mobileCore_devHash)
					.equalsIgnoreCase("0")) {
				// Set before the MobileCore request so stickeez stays hidden until onConfirmation
				// clears it.
				AdsManager.adShowing = true;
				MobileCore
						.showInterstitial(
								activity,
								MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT,
								new CallbackResponse() {
									@Override
									public void onConfirmation(
											CallbackResponse.TYPE type) {
										AdsManager.adShowing = false;
										if (activity != null
												&& !activity.isFinishing()) {
											activity.finish();
										}
									}
								});
			} else {
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
		} else {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Builds a new Facebook interstitial on each call and shows it only on its first load result
	 * while appStartPending is still true.
	 */
	public void showAppStart() {

		if (activity.getString(R.string.showAppStart).equalsIgnoreCase("YES")) {
			appStartPending = true;
			final InterstitialAd appStartAd = new InterstitialAd(activity,
					activity.getString(R.string.appStart_facebook));
			appStartAd.setAdListener(new InterstitialAdListener() {

				@Override
				public void onAdLoaded(Ad ad) {
					if (appStartPending) {
						if (appStartAd != null) {
							try {
								// A failed show is ignored; appStartPending is still cleared, so
								// no fallback follows.
								appStartAd.show();
							} catch (Exception ex) {

							}
						}
						appStartPending = false;
					}
				}

				@Override
				public void onError(Ad ad, AdError error) {
					if (appStartPending) {
						// fail. Try to display MobileCore
						if (!activity.getString(R.string.mobileCore_devHash)
								.equalsIgnoreCase("0")) {
							AdsManager.adShowing = true;
							MobileCore.showInterstitial(activity,
									MobileCore.AD_UNIT_SHOW_TRIGGER.APP_START,
									new CallbackResponse() {
										@Override
										public void onConfirmation(
												CallbackResponse.TYPE type) {
											AdsManager.adShowing = false;
										}
									});
						}

						appStartPending = false;
					}
				}

				@Override
				public void onAdClicked(Ad ad) {
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					AdsManager.adShowing = true;
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					AdsManager.adShowing = false;
				}

			});

			appStartAd.loadAd();
		}

	}
}

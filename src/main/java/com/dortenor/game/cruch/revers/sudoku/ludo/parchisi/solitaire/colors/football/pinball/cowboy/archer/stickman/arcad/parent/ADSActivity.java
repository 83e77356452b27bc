/*
 * Base activity holding shared ad logic: it builds adaptive banners into a given LinearLayout and
 * loads one interstitial, keeping it for showAdmobInterstitialAd. Banner and interstitial unit ids
 * rotate through the AdMobUnitId arrays using static indices shared by every instance. Banners are
 * requested only when StorageUtil.loadBool returns false for the stored key and Connectivity
 * reports a connection; the interstitial load needs only the connection. Showing an interstitial
 * resets ButtonsActivity's counters and the Constant.adCount that FragmentRandom also uses.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColony;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

public class ADSActivity extends AppCompatActivity {

	protected static String TAG = ADSActivity.class.getName();

	public FrameLayout adContainerView;

	/**
	 * Starts an interstitial load, then moves interstitialId on to the next entry.
	 */
	public void loadADS(Context context) {
		admobCreateOrLoadInterstitial(context);
		nextInterstitialId();

	}

	protected void initialize() {
		MobileAds.initialize(this, initializationStatus -> {

		});
	}

	/**
	 * Returns an anchored adaptive banner size for the current orientation, in dp, from the
	 * container width; adContainerView must be set before a banner is built. Example: an
	 * unmeasured container (width 0) on a 1080 px wide screen at density 2.75 gives (int)(1080 /
	 * 2.75) = 392 dp.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;
		float adWidthPixels = adContainerView.getWidth();

		// If the ad hasn't been laid out, default to the full screen width
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private AdView mAdView;
	private InterstitialAd adInterstitialAd;


	protected void admobBanner(Context context, LinearLayout linearLayout) {

		// Advances to the next banner unit before building, unlike aBannerOnError, which reuses
		// the current bannerId.
		nextBannerId();

		// Any exception while building or requesting the banner is caught and dropped, which
		// leaves the layout unchanged.
		try {

			if (!StorageUtil.loadBool(ADSActivity.this, "francais.dortenor.il_etait_une_histoire", false)) {

				if (Connectivity.isConnected(context)) {

					mAdView = new AdView(context);
					mAdView.setAdSize(getAdSize());

					mAdView.setAdUnitId(bannerId);

					// Add the AdListener
					mAdView.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							// The layout is shown and emptied only once an ad has arrived, so a
							// previous banner stays until its replacement loads and banner views
							// never stack.
							linearLayout.setVisibility(View.VISIBLE);
							if (linearLayout.getChildCount() != 0) {
								linearLayout.removeAllViews();
							}
							linearLayout.addView(mAdView);
						}
					});
					AdRequest mAdRequest = new AdRequest.Builder().build();

					mAdView.loadAd(mAdRequest);
				}
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Same steps as admobBanner but without calling nextBannerId, so the request repeats the
	 * current banner unit.
	 */
	protected void aBannerOnError(Context context, LinearLayout linearLayout) {

		try {

			if (!StorageUtil.loadBool(ADSActivity.this, "francais.dortenor.il_etait_une_histoire", false)) {

				if (Connectivity.isConnected(context)) {
					mAdView = new AdView(context);
					mAdView.setAdSize(getAdSize());


					mAdView.setAdUnitId(bannerId);

					// Add the AdListener
					mAdView.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							linearLayout.setVisibility(View.VISIBLE);
							if (linearLayout.getChildCount() != 0) {
								linearLayout.removeAllViews();
							}
							linearLayout.addView(mAdView);
						}
					});
					AdRequest mAdRequest = new AdRequest.Builder().build();

					mAdView.loadAd(mAdRequest);
				}
			}
		} catch (Exception e) {
		}
	}


	/**
	 * These are static, so the rotation position is shared by all instances of this class and
	 * outlives any single activity while the process runs.
	 */
	public static int interstitialIndex = 0;
	public static int bannerIndex = 0;
	public static String interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String bannerId = "YOUR_BANNER_AD_UNIT_ID";

	/**
	 * Moves to the next unit id and wraps to 0 at the end of the array. With three ids, successive
	 * calls starting from index 0 give indices 1, 2, 0, 1, so entry 0 is first used on the third
	 * call.
	 */
	public static void nextInterstitialId() {
		interstitialIndex++;
		if (interstitialIndex == AdMobUnitId.INTERSTITIAL_AD.length)
			interstitialIndex = 0;
		interstitialId = AdMobUnitId.INTERSTITIAL_AD[interstitialIndex];
		Log.i("Alex_finterstitial", String.valueOf(interstitialId));
	}

	public static void nextBannerId() {
		bannerIndex++;
		if (bannerIndex == AdMobUnitId.BANNER_AD.length)
			bannerIndex = 0;
		bannerId = AdMobUnitId.BANNER_AD[bannerIndex];
		Log.i("Alex_fbanner", String.valueOf(bannerId));
	}

	protected void admobCreateOrLoadInterstitial(Context context) {
		try {

			if (Connectivity.isConnected(context)) {

				MobileAds.initialize(this, new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus status) {
					}
				});

				// AdColony is configured with the app and zone ids from string resources before
				// the request that carries AdColony extras is built.
				AdColony.configure(this, getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone_id));

				AdColonyBundleBuilder.setShowPrePopup(true);
				AdColonyBundleBuilder.setShowPostPopup(true);

				AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build()).build();

				// Loads with ButtonsActivity.interstRandomCode as the unit id; the result is only
				// stored here, and showing waits for showAdmobInterstitialAd.
				InterstitialAd.load(this, ButtonsActivity.interstRandomCode, adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The adInterstitialAd reference will be null until
						// an ad is loaded.
						adInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
						interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								adInterstitialAd = null;

								Log.d("TAG", "The ad was dismissed.");
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								adInterstitialAd = null;
								Log.d("TAG", "The ad failed to show.");
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Called when fullscreen content is shown.
								Log.d("TAG", "The ad was shown.");

								// A shown interstitial resets ButtonsActivity's ad state and
								// cancels its countdown timer. It also sets Constant.adCount to
								// zero, so FragmentRandom's every-second-creation count starts
								// again.
								ButtonsActivity.isActiveAds2 = 0;
								ButtonsActivity.counter = 0;
								ButtonsActivity.isCompteurActive = 0;
								ButtonsActivity.mCountDownTimer.cancel();
								Constant.adCount = 0;
							}
						});
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						adInterstitialAd = null;
					}
				});
			}


		} catch (Exception e) {
		}
	}

	ButtonsActivity buttonsActivity;

	private void admobRequestAd() {

	}

	private void showInterstitial() {

		// Does nothing when no interstitial has loaded, or when the last one was dismissed or
		// failed to show.
		if (adInterstitialAd != null) {
			adInterstitialAd.show(this);
		}
	}


	protected void showAdmobInterstitialAd() {

		showInterstitial();
	}

	/**
	 * Releases the most recently created banner view before the activity is torn down.
	 */
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}

		super.onDestroy();
	}

}

/*
 * Wraps Google Mobile Ads for one screen: it loads an interstitial and shows it on request, and
 * can size and load an anchored adaptive banner. The Context given to the constructor is used for
 * every ad call and is cast to Activity when the banner size is measured and when the interstitial
 * is shown, so callers must pass an Activity. Calls must go loadAd first, then showInterstitial
 * once the load callback has stored the ad. Show and dismiss events feed the shared static flag
 * and the counter in Constant.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdControler extends Activity {
    private AdView adView;
    Context mContext;
    InterstitialAd mInterstitialAd;
    /**
     * Shared across instances; the full-screen callbacks set it to 1 when an interstitial is shown
     * or dismissed, and nothing in this class sets it back to 0.
     */
    public static int appliqueAction = 0;

    public AdControler( Context context) {
        this.mContext = context;


    }




    private FrameLayout adContainerView;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    /**
     * Replaces whatever is in the container with a fresh AdView, so repeated calls never stack
     * banners; the size is set before loadAd is called.
     */
    private void loadBanner() {
        adView = new AdView(mContext);
        adView.setAdUnitId(mContext.getString(R.string.id_banner));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Before layout the container reports width 0, so the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes density-independent pixels: for example 1080 px at density
        // 2.625 gives 411 dp once the cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);

    }
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; mInterstitialAd stays null until onAdLoaded runs, so a
        // showInterstitial call made before then only logs.
        InterstitialAd.load(mContext, ButtonsActivity.interstRandomCode, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.i("TAG", "onAdLoaded");
                mInterstitialAd = interstitialAd;
                // An interstitial can be shown only once, so both the dismiss and failed-to-show
                // paths drop the reference and a new loadAd call is needed for the next one.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                        appliqueAction = 1;
                        Log.i("Anouar Full", "onAdDismissedFullScreenContent()");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        Log.i("Anouar Filed2", "onAdFailedToShow");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Constant.adCount = 0;
                        Log.d("TAG", "The ad was shown.");
                        appliqueAction = 1;
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error

                Log.i("TAG", loadAdError.getMessage());
                // A failed load also clears any ad loaded earlier, so showInterstitial only logs
                // until the next successful load.
                mInterstitialAd = null;

            }
        });

    }



    public void showInterstitial(){
        if (mInterstitialAd != null) {
            // Casts the stored Context, so a non-Activity Context here throws ClassCastException.
            mInterstitialAd.show((Activity) mContext);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            Log.i("Anouar show", "showInterstitial()");
        }
    }







    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network this returns false; otherwise the result is whether that network
        // is connected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

}

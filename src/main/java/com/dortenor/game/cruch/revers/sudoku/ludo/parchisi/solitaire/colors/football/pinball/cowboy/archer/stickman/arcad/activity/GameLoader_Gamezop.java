/*
 * Shows a web page in a WebView, taking the URL from the "WEB_PASSING" intent extra, and starts
 * loading an AdMob interstitial with AdColony network extras in onCreate. The screen orientation
 * comes from a value copied from ButtonsActivity. Pressing back opens an exit confirmation dialog.
 * Confirming either shows the loaded interstitial and closes the activity once the ad is
 * dismissed, or closes the activity at once. The load callback and the exit handler share the
 * interstitial field, so whether it is null decides which exit path runs.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColony;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.ButtonsActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

public class GameLoader_Gamezop extends AppCompatActivity {
    WebView web;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails; the
     * back-press exit handler reads it to choose its path.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Copied once when the activity is created, so later changes to ButtonsActivity.orientation
     * do not affect this screen. Only 0 (portrait) and 1 (landscape) are handled; any other value
     * leaves the orientation unrequested.
     */
    private int orientation = ButtonsActivity.orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_loader);
        // A new ad unit code is picked each time this screen is created and stored in the shared
        // static field, which the interstitial load below reads, so this line must run before that
        // load.
        ButtonsActivity.interstRandomCode = ButtonsActivity.adMobCodeGeneratorInterst.getRandomAdMobCode();


        if (orientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The completion listener does nothing, and the interstitial load below is issued straight
        // after this call rather than from inside the callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // AdColony is configured with its app and zone ids from string resources before the
        // request that carries its adapter extras is built.
        AdColony.configure( this, getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone_id));

        // The popup flags are set on the static builder before build() is called, so the bundle
        // attached to the request includes them.
        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                .build();

        // Loading is asynchronous; if the user confirms exit before onAdLoaded runs,
        // mInterstitialAd is still null and the exit continues without an ad.
        InterstitialAd.load(this,ButtonsActivity.interstRandomCode , adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Called when an ad is successfully loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an ad is not successfully loaded.
                mInterstitialAd = null;
            }
        });

        Intent intent = getIntent();
        // The launching intent must supply the page URL under this key.
        String link = intent.getStringExtra( "WEB_PASSING");

        Log.d("Halvard", "link :" + link);

        web = findViewById(R.id.web);
        web.loadUrl(link);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
    }

    /**
     * Builds the same dialog as the back press, but its exit button never shows an interstitial;
     * on API 22 and later it also removes the task from recents.
     */
    public void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(GameLoader_Gamezop.this );
        quitDialog.setTitle( getString(R.string.app_name));
        quitDialog.setIcon(R.drawable.about_icon);
        quitDialog.setMessage(getString(R.string.sure_quit));

        quitDialog.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }

            }
        });

        quitDialog.setNegativeButton( getString(R.string.cancel), new DialogInterface.OnClickListener() {
            // Do nothing
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        quitDialog.show();
    }
    /**
     * Back never leaves this screen directly. Confirming exit picks one of three paths: show the
     * ad and exit when it is dismissed; with no ad, step back in the web history and then end the
     * task; otherwise exit.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder quitDialog = new AlertDialog.Builder(GameLoader_Gamezop.this );
        quitDialog.setTitle( getString(R.string.app_name));
        quitDialog.setIcon(R.drawable.about_icon);
        quitDialog.setMessage(getString(R.string.sure_quit));

        quitDialog.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(GameLoader_Gamezop.this);
                        // Closing waits for this dismiss callback, so the activity stays alive
                        // while the ad is on screen.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Calls the superclass back handling directly, because calling
                                // this override would open the dialog again.
                                GameLoader_Gamezop.super.onBackPressed();
                                finishAndRemoveTask();
                            }});
                    }
                    else if (web.canGoBack()) {

                        // After going back one page, the activity is still ended on the next line.
                        web.goBack();

                        GameLoader_Gamezop.super.finishAndRemoveTask();
                    }else{
                        GameLoader_Gamezop.super.onBackPressed();
                        finishAndRemoveTask();
                    }




                } else {

                    // Branch for devices below API 22, matching the one above but using finish()
                    // in place of finishAndRemoveTask().
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(GameLoader_Gamezop.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                GameLoader_Gamezop.super.onBackPressed();
                                finish();
                            }});
                    }
                    else if (web.canGoBack()) {
                        web.goBack();
                        GameLoader_Gamezop.super.finish();

                    }else{
                        GameLoader_Gamezop.super.onBackPressed();
                        finish();
                    }



                }

            }
        });

        // Cancel only closes the dialog, so the page and any loaded ad stay ready for the next
        // back press.
        quitDialog.setNegativeButton( getString(R.string.cancel), new DialogInterface.OnClickListener() {
            // Do nothing
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        quitDialog.show();

    }

}

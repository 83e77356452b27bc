/*
 * Runs one game page in a WebView: the URL comes from the "WEB_PASSING" extra, JavaScript is
 * enabled, and a plain WebViewClient keeps navigation inside the view. Screen orientation comes
 * from ButtonsActivity.orientation as read when the activity object is created; 0 means portrait,
 * 1 means landscape, and any other value leaves the orientation unchanged. While the game runs, an
 * interstitial is preloaded with a freshly picked ad unit code. Leaving with the back key asks for
 * confirmation, then either shows that ad and closes once it is dismissed, or closes straight away
 * if no ad loaded.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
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

public class GameLoader extends AppCompatActivity {
    WebView web;
    private InterstitialAd mInterstitialAd;
    /**
     * Read once at construction; ActivtyItems writes the tapped game's value into this static
     * field before starting this activity.
     */
    private int orientation = ButtonsActivity.orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_loader);


        // A new code is picked on each launch and kept in the static field, which
        // ActivtyItems.loadInter also reads for its own interstitial.
        ButtonsActivity.interstRandomCode = ButtonsActivity.adMobCodeGeneratorInterst.getRandomAdMobCode();

        if (orientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (orientation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }


        // The completion callback is empty, so the interstitial request below does not wait for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    }
                });

        AdColony.configure(
                this,
                getString(R.string.adcolony_app_id),
                getString(R.string.adcolony_zone_id)
        );

        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                .build();

        // mInterstitialAd stays null until this load succeeds; the back dialog checks it to decide
        // whether an ad is shown before closing.
        InterstitialAd.load(this, ButtonsActivity.interstRandomCode, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


        AdBlocker.init(this);
        Intent intent = getIntent();
        String message = intent.getStringExtra("WEB_PASSING");
        Log.d("Sam", "link :" + message);
        web = findViewById(R.id.web);
        web.loadUrl(message);
        WebSettings webSettings = web.getSettings();
        // A WebViewClient keeps page navigation inside this WebView instead of handing links to a
        // browser.
        webSettings.setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves directly: the dialog's exit button closes the game, while
        // cancel only dismisses the dialog and keeps the game running.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.drawable.about_icon);
        alertDialogBuilder
                .setMessage(getString(R.string.sure_quit))
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On API 22 and above the activity closes with finishAndRemoveTask, which
                        // also removes its task from the recent-apps list; older versions use
                        // finish.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            // With a loaded ad, closing waits for the ad's dismissal callback.
                            // Without one, the page steps back once if it has history, and the
                            // activity closes in both cases.
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(GameLoader.this);
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        GameLoader.super.onBackPressed();
                                        finishAndRemoveTask();

                                    }

                                });
                            } else {
                                if (web.canGoBack()) {
                                    web.goBack();
                                    finishAndRemoveTask();
                                } else {
                                    GameLoader.super.onBackPressed();
                                    finishAndRemoveTask();
                                }

                            }
                        } else {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(GameLoader.this);
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        GameLoader.super.onBackPressed();
                                        finish();

                                    }

                                });
                            } else {
                                if (web.canGoBack()) {
                                    web.goBack();
                                    finish();
                                } else {
                                    GameLoader.super.onBackPressed();
                                    finish();
                                }


                            }
                        }

                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Shows the same confirmation as the back key, but exit closes at once, with no ad and no
     * WebView history step.
     */
    public void openQuitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GameLoader.this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.drawable.about_icon);
        alertDialogBuilder
                .setMessage(getString(R.string.sure_quit))
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            finishAndRemoveTask();
                        } else {
                            finish();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

}

package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivtyItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.MainActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.ADSActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.AdMobCodeGeneratorInterst;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;

/**
 * The launcher: three buttons (online games, Gamezop games, home), a banner, and an interstitial
 * shown when the countdown ends. Its statics carry the tapped game and the ad state to the other
 * screens.
 */
public class ButtonsActivity extends ADSActivity {

    /**
     * The decoded link of the last tapped game.
     */
    public static String gameLink = "";
    /**
     * The last tapped game's orientation: 0 portrait, 1 landscape, anything else unchanged.
     */
    public static int orientation;
    /**
     * Created here, so the loaders can pick an ad unit even when the launcher has not run.
     */
    public static AdMobCodeGeneratorInterst adMobCodeGeneratorInterst = new AdMobCodeGeneratorInterst();
    public static String interstRandomCode;
    public static int isActiveAds2 = 0;
    public static int counter = 0;
    public static int isCompteurActive = 0;
    public static CountDownTimer mCountDownTimer;

    /**
     * An empty link has nothing a loader can open (the decoder gives one before API 26), so the tap
     * goes to MainActivity instead.
     */
    public static boolean isLinkEmpty(String link) {
        return link.isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buttons);
        new JsonTask().execute();

        interstRandomCode = adMobCodeGeneratorInterst.getRandomAdMobCode();
        adContainerView = findViewById(R.id.ad_view_container);
        admobBanner(this, findViewById(R.id.banner_layout));
        loadADS(this);

        // Showing the interstitial cancels this timer and resets the counters (ADSActivity).
        mCountDownTimer = new CountDownTimer(Constant.adShow * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counter++;
            }

            @Override
            public void onFinish() {
                isCompteurActive = 0;
                isActiveAds2 = 1;
                showAdmobInterstitialAd();
            }
        };
        isCompteurActive = 1;
        mCountDownTimer.start();

        findViewById(R.id.online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ButtonsActivity.this, ActivtyItems.class);
                intent.putExtra("CategoryName", getString(R.string.nav_online));
                startActivity(intent);
            }
        });
        findViewById(R.id.gamezop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ButtonsActivity.this, ActivtyItems.class);
                intent.putExtra("CategoryName", "Gamezop");
                startActivity(intent);
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ButtonsActivity.this, MainActivity.class));
            }
        });
    }
}

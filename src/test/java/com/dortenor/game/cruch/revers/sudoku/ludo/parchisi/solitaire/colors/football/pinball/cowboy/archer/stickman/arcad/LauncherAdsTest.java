/*
 * Checks the ad behaviour of the launcher screen, ButtonsActivity, together with the ad ids kept
 * on ADSActivity. It covers whether a banner AdView is added, the countdown timer that ends in an
 * interstitial, and the rotation of banner and interstitial ids. The countdown state lives in
 * static fields of ButtonsActivity and Constant, so each test starts from zeroed counters. Time is
 * advanced by idling the main looper for whole seconds.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.ADSActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.AdMobUnitId;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.StorageUtil;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The launcher's banner and its countdown interstitial, on ADSActivity.
 */
public class LauncherAdsTest extends AppHarness {

    @Before
    public void resetCountdown() {
        // These fields are static and would otherwise carry one test's countdown into the next.
        ButtonsActivity.counter = 0;
        ButtonsActivity.isActiveAds2 = 0;
        ButtonsActivity.isCompteurActive = 0;
    }

    private static LinearLayout banner() {
        // Each call builds a fresh ButtonsActivity, so the banner reflects the stored flag and the
        // network state at that moment.
        return Robolectric.buildActivity(ButtonsActivity.class).setup().get().findViewById(R.id.banner_layout);
    }

    private static void pass(int seconds) {
        // Advancing the main looper's clock runs every timer task scheduled within that many
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bannerShowsOnlineButNotOfflineNorOnceAdsAreRemoved() {
        LinearLayout banner = banner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Storing true under this key marks ads as removed, and a new activity then adds no
        // AdView.
        StorageUtil.storeBool(app, "francais.dortenor.il_etait_une_histoire", true);
        assertEquals(0, banner().getChildCount());

        // The key is cleared first so the offline case is tested on its own, not hidden by the
        // removed-ads flag.
        StorageUtil.clearKey(app, "francais.dortenor.il_etait_une_histoire");
        goOffline();
        banner = banner();
        assertEquals(0, banner.getChildCount());
        // Offline, the banner is not only empty but also hidden.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void countdownEndShowsTheInterstitialWhichResetsTheCountersAndStopsTheTimer() {
        Robolectric.buildActivity(ButtonsActivity.class).setup();
        // The interstitial code comes from the pool whose codes carry this prefix, the same codes
        // that ScreenlessCallsTest removes from AdMobCodeGeneratorInterst.
        assertTrue(ButtonsActivity.interstRandomCode.startsWith("ca-app-pub-0000000000000000/20000000"));
        // Setting up the activity starts the countdown, which is flagged by isCompteurActive.
        assertEquals(1, ButtonsActivity.isCompteurActive);
        pass(5);
        // After 5 seconds the timer has ticked, so counter has grown.
        assertTrue(ButtonsActivity.counter > 0);
        // adCount is set to a non-zero value so that its reset to 0 when the interstitial shows
        // can be seen.
        Constant.adCount = 3;

        // Passing Constant.adShow more seconds reaches the end of the countdown; online, the
        // interstitial loads and shows, which zeroes the three countdown fields and adCount.
        pass(Constant.adShow);
        assertEquals(0, ButtonsActivity.isActiveAds2);
        assertEquals(0, ButtonsActivity.isCompteurActive);
        assertEquals(0, ButtonsActivity.counter);
        assertEquals(0, Constant.adCount);
        // Five more seconds with counter still at 0 show that the timer stopped rather than
        // restarting.
        pass(5);
        assertEquals("the timer was cancelled", 0, ButtonsActivity.counter);

        // Offline no interstitial loads: the end of the countdown only marks it.
        goOffline();
        Robolectric.buildActivity(ButtonsActivity.class).setup();
        // One second beyond adShow makes sure the end has passed; offline, only isActiveAds2
        // becomes 1 and the timer keeps counting.
        pass(Constant.adShow + 1);
        assertEquals(1, ButtonsActivity.isActiveAds2);
        assertTrue(ButtonsActivity.counter > 0);
    }

    @Test
    public void bannerAndInterstitialIdsRotateThroughTheirLists() {
        Robolectric.buildActivity(ButtonsActivity.class).setup();
        // After one setup, both the banner id and the interstitial id are the second entries of
        // their lists.
        assertEquals(AdMobUnitId.BANNER_AD[1], ADSActivity.bannerId);
        assertEquals(AdMobUnitId.INTERSTITIAL_AD[1], ADSActivity.interstitialId);

        // Putting the index on the last entry before calling next shows the wrap: the id goes back
        // to entry 0 instead of running past the end.
        ADSActivity.bannerIndex = AdMobUnitId.BANNER_AD.length - 1;
        ADSActivity.nextBannerId();
        assertEquals(AdMobUnitId.BANNER_AD[0], ADSActivity.bannerId);
        ADSActivity.interstitialIndex = AdMobUnitId.INTERSTITIAL_AD.length - 1;
        ADSActivity.nextInterstitialId();
        assertEquals(AdMobUnitId.INTERSTITIAL_AD[0], ADSActivity.interstitialId);
    }
}

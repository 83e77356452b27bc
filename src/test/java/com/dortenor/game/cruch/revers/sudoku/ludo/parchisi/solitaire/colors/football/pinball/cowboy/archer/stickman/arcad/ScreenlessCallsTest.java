/*
 * Calls app classes directly, without going through any screen: AdControler, AdMobUnitId, the two
 * ad code pools, StorageUtil, DatabaseHelper and DetailsAdapter. Each test builds the objects it
 * needs, using a bare Activity where views or ads need a context. Results are checked against the
 * bundled games database and the fixed code lists. The static AdControler.appliqueAction is reset
 * before use, since it keeps its value between tests.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.adapter.DetailsAdapter;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.AdControler;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.AdMobUnitId;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent.StorageUtil;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.AdMobCodeGeneratorBanner;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.AdMobCodeGeneratorInterst;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The calls that no screen of the app makes yet, each working when called.
 */
public class ScreenlessCallsTest extends AppHarness {

    private static List<String> names(List<Item> items) {
        // Names are kept in list order, so the asserts also check the order of the games.
        return items.stream().map(Item::getName).collect(Collectors.toList());
    }

    @Test
    public void adControlerShowsTheInterstitialOnlyOnceLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // appliqueAction is static, so it is zeroed to make the count below reflect only this
        // test's shows.
        AdControler.appliqueAction = 0;
        AdControler controler = new AdControler(activity);
        // Before loadAd nothing is loaded, so showing does nothing and appliqueAction stays at 0.
        controler.showInterstitial();
        // Idling runs the work posted to the main thread, ad callbacks included, before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AdControler.appliqueAction);

        // After loadAd and an idle, the interstitial is ready, and showing it now raises
        // appliqueAction to 1.
        controler.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        controler.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdControler.appliqueAction);
    }

    @Test
    public void adUnitIdsAreNamedByTheirPlaceInTheirList() {
        // A code's name is eCpm- followed by its index in its list, so entry 3 gives eCpm-3; a
        // code found in no list gives NONE.
        assertEquals("eCpm-3", AdMobUnitId.getInterstitialName(AdMobUnitId.INTERSTITIAL_AD[3]));
        assertEquals("NONE", AdMobUnitId.getInterstitialName("ca-app-pub-0000000000000000/9"));
        assertEquals("eCpm-0", AdMobUnitId.getOpenName(AdMobUnitId.OPEN_AD[0]));
        // A banner code looked up among the open codes is not found, so each list is searched
        // separately.
        assertEquals("NONE", AdMobUnitId.getOpenName(AdMobUnitId.BANNER_AD[0]));
    }

    @Test
    public void adCodePoolsGiveTheirCodesUntilEmpty() {
        AdMobCodeGeneratorInterst interst = new AdMobCodeGeneratorInterst();
        AdMobCodeGeneratorBanner banner = new AdMobCodeGeneratorBanner();
        // Each pool starts with 37 codes, numbered 01 to 37 after its prefix, and %02d pads the
        // number so that 5 becomes 05; a pool reads empty only after the 37th removal.
        for (int i = 1; i <= 37; i++) {
            interst.removeAdMobCode(String.format("ca-app-pub-0000000000000000/20000000%02d", i));
            assertEquals(i == 37, interst.isAdMobCodesEmpty());
            banner.removeAdMobCode(String.format("ca-app-pub-0000000000000000/10000000%02d", i));
            assertEquals(i == 37, banner.isAdMobCodesEmpty());
        }
        // An empty pool returns null for a random pick.
        assertNull(interst.getRandomAdMobCode());
        assertNull(banner.getRandomAdMobCode());
        interst.addAdMobCode("interstitial");
        banner.addAdMobCode("banner");
        // With a single code added, the random pick can only be that code.
        assertEquals("interstitial", interst.getRandomAdMobCode());
        assertEquals("banner", banner.getRandomAdMobCode());
    }

    @Test
    public void storageKeepsStringsBoolsIntsAndListsUntilCleared() throws Exception {
        // Absent keys give these defaults: null for strings, true for bools and -1 for ints.
        assertNull(StorageUtil.loadString(app, "name"));
        assertTrue(StorageUtil.loadBool(app, "flag"));
        assertEquals(-1, StorageUtil.loadInt(app, "count"));
        StorageUtil.storeString(app, "name", "Ludo");
        StorageUtil.storeBool(app, "flag", false);
        StorageUtil.storeInt(app, "count", 7);
        assertEquals("Ludo", StorageUtil.loadString(app, "name"));
        assertFalse(StorageUtil.loadBool(app, "flag"));
        assertEquals(7, StorageUtil.loadInt(app, "count"));

        ArrayList<JSONObject> list = new ArrayList<>();
        list.add(new JSONObject().put("title", "Reversi"));
        // A list of JSON objects is stored under a key and read back with the same fields.
        StorageUtil.storeAudio(app, list, StorageUtil.PREFS_AUDIO_LIST);
        assertEquals("Reversi", StorageUtil.loadAudio(app, StorageUtil.PREFS_AUDIO_LIST).get(0).getString("title"));
        StorageUtil.clearKey(app, StorageUtil.PREFS_AUDIO_LIST);
        // clearKey removes only that key: the list now reads null, while the stored string
        // survives.
        assertNull(StorageUtil.loadAudio(app, StorageUtil.PREFS_AUDIO_LIST));
        assertEquals("Ludo", StorageUtil.loadString(app, "name"));
    }

    @Test
    public void databaseGivesACategorysGamesItsTitleSearchAndEveryGame() {
        DatabaseHelper db = new DatabaseHelper(app);
        // openDataBase is called before the queries, which read the bundled games.
        db.openDataBase();
        // Category 10 holds these seven games, in this order.
        assertEquals(List.of("Space Shooter", "Brick Breaker", "Pinball Star", "Cowboy Shots", "Archer Hero", "Fruit Chop", "Space Blast"),
                names(db.getItemDetails("10")));
        // Search matches the given text against titles in category 1: "c" matches two titles and
        // "Col" only one.
        assertEquals(List.of("Color Lines", "Cube Tower"), names(db.getItemSearch("1", "c")));
        assertEquals(List.of("Color Lines"), names(db.getItemSearch("1", "Col")));
        // getItemNotify returns a cursor over all 58 games, and try-with-resources closes it.
        try (Cursor all = db.getItemNotify()) {
            assertEquals(58, all.getCount());
        }
    }

    @Test
    public void detailsPagesShowTheGameNames() {
        // The bare Activity gives the adapter a context to inflate its pages with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(activity);
        db.openDataBase();
        List<Item> games = db.getItemDetails("9");
        DetailsAdapter adapter = new DetailsAdapter(activity, games);
        FrameLayout container = new FrameLayout(activity);
        // Category 9 has five games, so the adapter reports five pages.
        assertEquals(5, adapter.getCount());
        // instantiateItem builds page 2, the third game, and returns the page view itself as its
        // key, which isViewFromObject accepts.
        View page = (View) adapter.instantiateItem(container, 2);
        assertTrue(adapter.isViewFromObject(page, page));
        assertEquals("Bubble Space", ((TextView) page.findViewById(R.id.Text)).getText().toString());
        // After destroyItem, the container must hold no children.
        adapter.destroyItem(container, 2, page);
        assertEquals(0, container.getChildCount());
    }
}

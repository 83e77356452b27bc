/*
 * Drives the game screens end to end against the stubbed hosts. Most tests open ActivtyItems from
 * an intent and read its list, which mixes game Items with native ads. They change the listing by
 * setting JsonTask.valeur directly between openings, because each newly opened screen builds its
 * list under the current value. Other tests check the two loaders' orientation and quit dialog,
 * favourites in the grid and on their own screen through DatabaseHelper, and where native ads land
 * in the online list. Every test starts from the statics the harness resets, so tests do not
 * depend on each other's order.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.ActivtyItems;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.GameLoader;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.GameLoader_Gamezop;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.MainActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Game lists, launching a game, the game screens, favourites and native ads.
 */
public class GamesTest extends AppHarness {

    /**
     * Runs the full lifecycle, so the list is already built when the activity is returned.
     */
    private ActivtyItems open(Intent intent) {
        return Robolectric.buildActivity(ActivtyItems.class, intent).setup().get();
    }

    private Intent category(String id, String name) {
        return new Intent(app, ActivtyItems.class).putExtra("CategoryID", id).putExtra("CategoryName", name);
    }

    /**
     * Waiting for the launcher's async tasks lets JsonTask store the catalogue's answer before the
     * button is tapped.
     */
    private Intent launcherButton(int id) throws Exception {
        ButtonsActivity launcher = Robolectric.buildActivity(ButtonsActivity.class).setup().get();
        finishAsyncTasks();
        launcher.findViewById(id).performClick();
        return nextStarted();
    }

    private static List<Item> games(ActivtyItems items) {
        // Native ads share the list with games; only the Item rows are kept, in list order.
        return items.mRecyclerViewItems.stream().filter(o -> o instanceof Item).map(o -> (Item) o).collect(Collectors.toList());
    }

    private static List<String> names(ActivtyItems items) {
        return games(items).stream().map(Item::getName).collect(Collectors.toList());
    }

    private static int id(Item item) {
        return Integer.parseInt(item.getId());
    }

    private static String decode(Item item) {
        // Game links are stored Base64-encoded. An empty decoded string marks a game with no link,
        // which the app sends home instead of to a loader.
        return new String(Base64.getDecoder().decode(item.getGame_url()));
    }

    private DatabaseHelper db() {
        // A new helper on every call, so each read sees the database as it is at that moment.
        DatabaseHelper db = new DatabaseHelper(app);
        db.openDataBase();
        return db;
    }

    private List<String> favouriteIds() {
        return db().getFavorite().stream().map(Item::getId).collect(Collectors.toList());
    }

    @Test
    public void categoryTapListsItsGamesInDatabaseOrderWithGamezopOnesFirstOnlyWhenOui() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tenth category row carries id "10"; its title is checked on the screen it opens.
        row(main.findViewById(R.id.Category), 9).performClick();
        Intent arcade = nextStarted();
        assertEquals("10", arcade.getStringExtra("CategoryID"));

        ActivtyItems items = open(arcade);
        assertEquals("أركيد", ((TextView) items.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> arcadeGames = List.of("Space Shooter", "Brick Breaker", "Pinball Star", "Cowboy Shots", "Archer Hero");
        // With valeur "non", the category shows only its own five games, in this order, and no
        // Gamezop ones.
        assertEquals(arcadeGames, names(items));

        JsonTask.valeur = "oui";
        List<String> withGamezop = new ArrayList<>(List.of("Fruit Chop", "Space Blast"));
        withGamezop.addAll(arcadeGames);
        // The same intent is opened again so the list is rebuilt under "oui". The two Gamezop
        // games now lead, followed by the same five games in the same order.
        assertEquals(withGamezop, names(open(arcade)));
    }

    @Test
    public void onlineButtonListsEveryGameShuffledOrGamezopOnesFirstOnceValeurIsOui() throws Exception {
        Intent online = launcherButton(R.id.online);
        // The online button sends only a name, with no CategoryID, so the screen lists every game.
        assertNull(online.getStringExtra("CategoryID"));
        assertEquals(app.getString(R.string.nav_online), online.getStringExtra("CategoryName"));

        // The launcher's JsonTask got "oui" from the games catalogue.
        assertEquals("oui", JsonTask.valeur);
        JsonTask.valeur = "non";
        List<Item> all = db().getAllItems();
        List<Item> shuffled = games(open(online));
        // The sorted ids match, so the shuffle neither drops nor repeats a game. The unsorted id
        // lists differ, so the order did change.
        assertEquals(all.stream().map(Item::getId).sorted().collect(Collectors.toList()),
                shuffled.stream().map(Item::getId).sorted().collect(Collectors.toList()));
        assertNotEquals(all.stream().map(Item::getId).collect(Collectors.toList()),
                shuffled.stream().map(Item::getId).collect(Collectors.toList()));

        JsonTask.valeur = "oui";
        List<Item> ordered = games(open(online));
        assertEquals(all.size(), ordered.size());
        for (int i = 0; i < ordered.size(); i++) {
            // Exactly the first six rows have ids of 968 or more: the Gamezop games lead, and none
            // appear later in the list.
            assertEquals(i < 6, id(ordered.get(i)) >= 968);
        }
    }

    @Test
    public void valeurStaysNonWithoutAnAnswer() throws Exception {
        // A null reply makes the server answer 404, so reading the stream throws. doInBackground
        // then returns null, and valeur keeps "non".
        REPLIES.put("/api/valeur.json", null);
        new JsonTask().execute();
        // Waits for the task, then runs its onPostExecute on the main looper.
        finishAsyncTasks();
        assertEquals("non", JsonTask.valeur);
    }

    @Test
    public void gamezopButtonListsOnlyGamezopGamesWhenOuiAndNothingWhenNon() throws Exception {
        Intent gamezop = launcherButton(R.id.gamezop);
        // Set after the launcher's JsonTask has stored its answer, so the test, not the catalogue,
        // decides the listing.
        JsonTask.valeur = "non";
        assertEquals("Gamezop", gamezop.getStringExtra("CategoryName"));
        // Under "non" the Gamezop listing is completely empty, with no ad rows either.
        assertEquals(0, open(gamezop).mRecyclerViewItems.size());

        JsonTask.valeur = "oui";
        List<Item> games = games(open(gamezop));
        assertEquals(6, games.size());
        assertTrue(games.stream().allMatch(item -> id(item) >= 968));
    }

    @Test
    public void tappingAGameOpensItsLoaderWithTheDecodedLinkAndEverySecondTapShowsAnInterstitial() {
        // With "oui", the arcade list starts with its two Gamezop games.
        JsonTask.valeur = "oui";
        ActivtyItems items = open(category("10", "Arcade"));
        RecyclerView list = items.findViewById(R.id.List);

        // Position 0 is a Gamezop game. It opens GameLoader_Gamezop, leaves orientation at 2 and
        // counts the first tap towards the interstitial.
        row(list, 0).performClick();
        Intent gamezop = nextStarted();
        assertEquals(GameLoader_Gamezop.class.getName(), gamezop.getComponent().getClassName());
        assertEquals("https://www.gamezop.com/g/HkTQJhPhn", gamezop.getStringExtra("WEB_PASSING"));
        assertEquals(2, ButtonsActivity.orientation);
        assertEquals(1, Constant.adCount);

        // Position 2 is Space Shooter, the first plain game after the two Gamezop rows. This
        // second tap brings adCount to 2.
        row(list, 2).performClick();
        Intent web = nextStarted();
        assertEquals(GameLoader.class.getName(), web.getComponent().getClassName());
        assertEquals("https://games-catalog.example/play/space-shooter/", web.getStringExtra("WEB_PASSING"));
        assertEquals(0, ButtonsActivity.orientation);
        assertEquals(2, Constant.adCount);
        // The interstitial runs only once the looper does, and showing it resets adCount to 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the interstitial was shown", 0, Constant.adCount);

        // A game without a link has nothing to load: the tap goes home.
        row(open(category("7", "Offline")).findViewById(R.id.List), 4).performClick();
        // Position 4 in category 7 is a game whose link decodes empty.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void favouritesPlayButtonOpensTheGameLikeTheGrid() {
        // The first row of the favourites screen is the first favourite; its play button goes
        // through the same launch path as the grid.
        MainActivity main = home(R.id.navigation_favorites);
        row(main.findViewById(R.id.List), 0).findViewById(R.id.play).performClick();
        Intent game = nextStarted();
        assertEquals(GameLoader_Gamezop.class.getName(), game.getComponent().getClassName());
        assertEquals("https://www.gamezop.com/g/rJWyhp79RS", game.getStringExtra("WEB_PASSING"));
        // The expected orientation is written as 970 % 3, which evaluates to 1.
        assertEquals(970 % 3, ButtonsActivity.orientation);
    }

    @Test
    public void gameLoaderPlaysTheLinkAndAsksBeforeLeaving() {
        checkLoader(GameLoader.class);
    }

    @Test
    public void gamezopLoaderPlaysTheLinkAndAsksBeforeLeaving() {
        checkLoader(GameLoader_Gamezop.class);
    }

    private Activity loader(Class<? extends Activity> type, int orientation) {
        // The loader reads ButtonsActivity.orientation as it starts, so the value is set before
        // the build.
        ButtonsActivity.orientation = orientation;
        Intent intent = new Intent(app, type).putExtra("WEB_PASSING", "https://games-catalog.example/play/kart-cup/");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void answer(Activity activity, int button, boolean back) throws Exception {
        if (back) {
            activity.onBackPressed();
        } else {
            // openQuitDialog is called by name through reflection, so one helper serves both
            // loader classes.
            activity.getClass().getMethod("openQuitDialog").invoke(activity);
        }
        // Idling shows the dialog so ShadowDialog can find it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the button's listener alone, before anything it posts.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    private void checkLoader(Class<? extends Activity> type) {
        try {
            Activity game = loader(type, 0);
            // Orientation 0 gives portrait, 1 gives landscape and 2 gives unspecified.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
            assertEquals("https://games-catalog.example/play/kart-cup/",
                    shadowOf((WebView) game.findViewById(R.id.web)).getLastLoadedUrl());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, loader(type, 1).getRequestedOrientation());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, loader(type, 2).getRequestedOrientation());

            // Cancel on the back dialog keeps the game running.
            answer(game, DialogInterface.BUTTON_NEGATIVE, true);
            assertFalse(game.isFinishing());
            // Exit shows the loaded interstitial and closes once it is dismissed.
            answer(game, DialogInterface.BUTTON_POSITIVE, true);
            assertFalse(game.isFinishing());
            // Idling runs the ad's dismissal, and only after it does the activity finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(game.isFinishing());

            // openQuitDialog leaves at once, without the ad.
            Activity quit = loader(type, 0);
            // Passing false opens the dialog through openQuitDialog instead of the back key.
            answer(quit, DialogInterface.BUTTON_POSITIVE, false);
            assertTrue(quit.isFinishing());

            // Offline no ad loads, so Exit closes at once.
            goOffline();
            // This loader is built after goOffline, so it starts with no network.
            Activity offline = loader(type, 0);
            answer(offline, DialogInterface.BUTTON_POSITIVE, true);
            assertTrue(offline.isFinishing());
        } catch (Exception e) {
            // Reflection's checked exceptions are wrapped so that the test methods need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void favouriteToggleInTheGridChangesIconRowAndItem() {
        ActivtyItems items = open(category("1", "Puzzle"));
        // The heart on the first row of the puzzle grid belongs to the first game in the screen's
        // list.
        ImageView fav = row(items.findViewById(R.id.List), 0).findViewById(R.id.Fav);
        Item game = games(items).get(0);

        fav.performClick();
        assertEquals(R.drawable.ic_fav_solid, shadowOf(fav.getDrawable()).getCreatedFromResId());
        // One tap changes the icon, the in-memory Item, the database row and the toast together.
        assertEquals("1", game.getFav());
        assertTrue(favouriteIds().contains(game.getId()));
        assertEquals(app.getString(R.string.addFav), ShadowToast.getTextOfLatestToast());

        // The second tap reverses each of those four effects.
        fav.performClick();
        assertEquals(R.drawable.ic_fav_outline, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals("0", game.getFav());
        assertFalse(favouriteIds().contains(game.getId()));
        assertEquals(app.getString(R.string.removeFav), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesScreenListsTranslatedFavouritesAndTheHeartRemovesThem() {
        MainActivity main = home(R.id.navigation_favorites);
        RecyclerView list = main.findViewById(R.id.List);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(((TextView) row.findViewById(R.id.Text)).getText() + "/" + ((TextView) row.findViewById(R.id.Category)).getText());
        }
        // Each row shows a favourite's name and the title of its category, in this order.
        assertEquals(List.of("Cube Tower/ألغاز", "Jungle Dash/قفز وجري", "Color Lines/ألغاز"), rows);
        assertEquals(View.GONE, main.findViewById(R.id.noResult).getVisibility());

        // A second tap before the row is gone finds nothing to remove.
        View heart = row(list, 0).findViewById(R.id.Fav);
        heart.performClick();
        heart.performClick();
        // One row is gone, and ids 13 and 2 remain in the database, so the double tap removed only
        // the first favourite.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(List.of("13", "2"), favouriteIds());
        assertEquals(app.getString(R.string.removeFav), ShadowToast.getTextOfLatestToast());

        DatabaseHelper db = db();
        // UpdateFav with 0 clears a favourite by id. With none left, a newly opened favourites
        // screen shows the no-result view.
        db.UpdateFav(0, "13");
        db.UpdateFav(0, "2");
        assertEquals(View.VISIBLE, home(R.id.navigation_favorites).findViewById(R.id.noResult).getVisibility());
    }

    /**
     * The h640dp height limits how many grid rows fit on screen, which decides when the list asks
     * for its ads.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void nativeAdsComeAfterTheGridAtTenAndFortyWithTheirHeadlinesAndTapsStillOpenTheShownGame() throws Exception {
        Intent online = new Intent(app, ActivtyItems.class).putExtra("CategoryName", app.getString(R.string.nav_online));
        ActivtyItems items = open(online);
        RecyclerView list = items.findViewById(R.id.List);
        // As over a network, the ads come once the grid's first four rows are on screen.
        assertEquals(58, items.mRecyclerViewItems.size());
        // The list holds 58 games before the ads arrive and 60 rows once both are inserted;
        // waitFor advances the looper until then.
        waitFor(() -> items.mRecyclerViewItems.size() == 60);
        // Each visible game row is tapped after the ads are in and must select the name it shows,
        // so inserted ads do not shift taps onto another game.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.Text);
            if (name != null) {
                list.getChildAt(i).performClick();
                assertEquals(name.getText().toString(), ActivtyItems.nameGameSelection);
            }
        }
        List<Object> rows = items.mRecyclerViewItems;
        for (int i = 0; i < rows.size(); i++) {
            // Ads sit exactly at positions 10 and 40 and nowhere else.
            assertEquals(i == 10 || i == 40, rows.get(i) instanceof UnifiedNativeAd);
        }
        for (int ad : new int[] {10, 40}) {
            // Each ad row's headline view shows the headline of the ad object at that position.
            assertEquals(((UnifiedNativeAd) rows.get(ad)).getHeadline(),
                    ((TextView) row(list, ad).findViewById(R.id.ad_headline)).getText().toString());
        }

        // The search starts past the second ad and skips games whose link decodes empty, since
        // those open home instead of a loader.
        int position = 41;
        while (decode((Item) rows.get(position)).isEmpty()) {
            position++;
        }
        // Earlier taps started activities; clearing them makes the next intent the one from this
        // tap.
        shadowOf(app).clearNextStartedActivities();
        row(list, position).performClick();
        assertEquals(decode((Item) rows.get(position)), nextStarted().getStringExtra("WEB_PASSING"));

        goOffline();
        // Offline the list stays at 58 games, with no ad rows added.
        assertEquals(58, open(online).mRecyclerViewItems.size());
    }
}

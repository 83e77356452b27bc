/*
 * Drives two sections of the main screen through Robolectric and checks what they show and do. The
 * random-games test reads the games list from the FragmentRandom in the frame container and
 * matches the pager's page against it. It then lays the screen out at phone size to check that the
 * three action buttons end above the bottom bar. Next it clicks favourite, copy and share and
 * checks the database, the clipboard and the started intent, and reopening the section checks that
 * the shared ad counter drops to 0. The our-games test reads every row's title and checks that a
 * tap starts a view intent for that game's link.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.MainActivity;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data.DatabaseHelper;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment.FragmentRandom;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The random-games pager and the maker's own games, two sections of the home.
 */
public class HomeSectionsTest extends AppHarness {

    @Test
    public void randomPagerShowsGamesToFavouriteCopyAndShare() {
        MainActivity main = home(R.id.navigation_random);
        // Constant.adCount is a static counter shared across screens; after this first opening it
        // reads 1, and the reopening at the end of the test must bring it back to 0.
        assertEquals(1, Constant.adCount);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The data list is read straight from the fragment so the page contents can be compared
        // with the Item at the pager's current position.
        List<Item> data = ((FragmentRandom) main.getSupportFragmentManager().findFragmentById(R.id.frame_container)).data;
        // 58 is the number of games in the bundled database, the same count that getItemNotify
        // returns in ScreenlessCallsTest.
        assertEquals(58, pager.getAdapter().getCount());
        Item game = data.get(pager.getCurrentItem());
        // The first attached child is compared with the current item's data, so this relies on
        // that child being the current page.
        View page = pager.getChildAt(0);
        assertEquals(game.getName(), ((TextView) page.findViewById(R.id.Text)).getText().toString());
        assertEquals(game.getCatName(), ((TextView) page.findViewById(R.id.Category)).getText().toString());

        // On a phone's screen the pager scrolls sideways, so the bar never slides away: the
        // buttons must end above it.
        View screen = main.findViewById(android.R.id.content);
        // Measuring and laying out at exactly 540 by 960 gives the positions below a known
        // phone-sized layout to come from.
        screen.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 540, 960);
        // The bar's bottom in the window minus its height is its top edge; for example, a 56 px
        // bar ending at 960 starts at 904, and each button's bottom must then be at most 904.
        int barTop = bottomInWindow(main.findViewById(R.id.navigation)) - main.findViewById(R.id.navigation).getHeight();
        for (int button : new int[] {R.id.Copy, R.id.Fav, R.id.Share}) {
            assertTrue(bottomInWindow(main.findViewById(button)) <= barTop);
        }

        // The expectations depend on the starting flag, so the test holds whether or not the game
        // was already a favourite: "1" means favourite, and one click flips it to the other value.
        boolean wasFavourite = game.getFav().equals("1");
        FloatingActionButton fav = main.findViewById(R.id.Fav);
        fav.performClick();
        assertEquals(wasFavourite ? "0" : "1", game.getFav());
        // getCreatedFromResId reports which drawable resource the icon was made from, which shows
        // that the icon swapped along with the flag.
        assertEquals(wasFavourite ? R.drawable.ic_fav_outline : R.drawable.ic_fav_solid, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(wasFavourite ? R.string.removeFav : R.string.addFav), ShadowToast.getTextOfLatestToast());
        List<String> favourites = new ArrayList<>();
        // The flag is also checked among the ids of the database's favourite rows, so the toggle
        // must be stored and not only held in the Item.
        new DatabaseHelper(app).getFavorite().forEach(item -> favourites.add(item.getId()));
        assertEquals(!wasFavourite, favourites.contains(game.getId()));

        main.findViewById(R.id.Copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the game's name as the first item of the primary clip.
        assertEquals(game.getName(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.findViewById(R.id.Share).performClick();
        // The started intent carries the actual send intent in its EXTRA_INTENT extra, as a
        // chooser intent does, so the type and text are read from that inner intent.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(game.getName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The second opening loads an interstitial, and showing it resets the count.
        home(R.id.navigation_random);
        assertEquals(0, Constant.adCount);
    }

    /**
     * Returns the view's bottom edge in window coordinates, which is the y of its top-left corner
     * plus its height; for example, a view at y 900 with height 40 gives 940.
     */
    private static int bottomInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1] + view.getHeight();
    }

    @Test
    public void ourGamesListsTheTableAndATapViewsTheLink() {
        // home returns the MainActivity, here opened on the our-games item, and the list is its
        // RecyclerView.
        RecyclerView list = home(R.id.navigation_our_games).findViewById(R.id.OurGames);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each title is read from the Title text of the row at that adapter position, so the
            // list below is in display order.
            names.add(((TextView) row(list, i).findViewById(R.id.Title)).getText().toString());
        }
        // The three rows must appear in exactly this order.
        assertEquals(List.of("Sudoku Master", "Ludo Parchisi", "Pinball Cowboy"), names);

        // Row 1 is the second entry, so the link expected below is that game's link.
        row(list, 1).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://games-catalog.example/our-games/ludo-parchisi", view.getDataString());
    }
}

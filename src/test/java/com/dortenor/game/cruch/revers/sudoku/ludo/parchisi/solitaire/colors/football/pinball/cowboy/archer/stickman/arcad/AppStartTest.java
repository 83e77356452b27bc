/*
 * Walks the first route a user takes. It builds the launcher through its lifecycle, reads the
 * three button labels, taps the third and builds MainActivity from the exact intent the launcher
 * started. The home list is laid out in full, and its row titles are compared, in order, with the
 * categories the app ships.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the launcher opens with its three buttons, and its third one opens the home, whose
 * first section lists the shipped categories. It prints what each screen shows.
 */
public class AppStartTest extends AppHarness {

    @Test
    public void launcherOpensHomeWithTheCategories() {
        // setup also starts the launcher's JsonTask and its ad countdown; the test waits for
        // neither.
        ButtonsActivity launcher = Robolectric.buildActivity(ButtonsActivity.class).setup().get();
        List<String> buttons = new ArrayList<>();
        for (int id : new int[]{R.id.online, R.id.gamezop, R.id.home}) {
            buttons.add(((Button) launcher.findViewById(id)).getText().toString());
        }
        System.out.println("ButtonsActivity: " + buttons);
        // Two labels come from resources and are compared as the default strings; the middle one
        // is the fixed text "Gamezop".
        assertEquals(List.of("ألعاب أونلاين", "Gamezop", "الرئيسية"), buttons);

        launcher.findViewById(R.id.home).performClick();
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Building from the launcher's intent keeps any extras it set, as a device would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        RecyclerView categories = main.findViewById(R.id.Category);
        List<String> names = new ArrayList<>();
        // row lays out the whole list each time, so every position has a view whose title can be
        // read.
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(categories, i).findViewById(R.id.Title)).getText().toString());
        }
        System.out.println("MainActivity: " + names);
        assertEquals(List.of("ألغاز", "سباق", "قفز وجري", "مسابقات", "ورق اللعب", "بنات", "بدون إنترنت",
                "متعدد اللاعبين", "فقاعات", "أركيد", "Sports"), names);
    }
}

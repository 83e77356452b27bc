/*
 * Hosts one fragment at a time in frame_container and swaps it from the bottom navigation bar.
 * Each selection builds a new fragment instance and replaces whatever is showing, so no fragment
 * state is kept between switches. Nothing is added to the back stack, so back leaves the activity
 * instead of stepping through earlier sections. The first fragment is added only on a fresh start;
 * after a recreation, the fragment manager's restored fragment is left in place.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment.FragmentCategory;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment.FragmentFavorites;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment.FragmentImagesCat;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment.FragmentOurGames;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.fragment.FragmentRandom;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.BottomNavigationBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The home: a bottom bar switching between categories (shown first), random games, favourites,
 * the maker's own games and image categories.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The setBehavior step casts the bar's layout params to CoordinatorLayout's, so the bar
        // must sit directly inside a CoordinatorLayout or the cast throws.
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // The bar hides while the content scrolls down and comes back when it scrolls up.
        ((CoordinatorLayout.LayoutParams) navigation.getLayoutParams()).setBehavior(new BottomNavigationBehavior());
        // Every branch returns true, which tells the bar to mark the tapped item as selected.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_random:
                        loadFragment(new FragmentRandom());
                        return true;
                    case R.id.navigation_favorites:
                        loadFragment(new FragmentFavorites());
                        return true;
                    case R.id.navigation_our_games:
                        loadFragment(new FragmentOurGames());
                        return true;
                    case R.id.navigation_images:
                        loadFragment(new FragmentImagesCat());
                        return true;
                    // The categories item and any id not matched above both end here.
                    default:
                        loadFragment(new FragmentCategory());
                        return true;
                }
            }
        });
        // On recreation the fragment manager has already restored the fragment that was showing,
        // and loading here again would replace it with a new categories list.
        if (savedInstanceState == null) {
            loadFragment(new FragmentCategory());
        }
    }

    private void loadFragment(Fragment fragment) {
        // replace removes the fragment currently in the container. commit runs later on the main
        // loop, so the new fragment is not attached when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}

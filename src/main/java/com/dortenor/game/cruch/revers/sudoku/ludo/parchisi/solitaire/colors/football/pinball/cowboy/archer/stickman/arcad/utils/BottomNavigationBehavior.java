/*
 * Slides a bottom navigation bar off the screen while content scrolls forward and brings it back
 * when scrolling reverses. CoordinatorLayout first asks onStartNestedScroll whether to follow a
 * nested scroll, and only a purely vertical one is accepted. After that, each pre-scroll delta
 * sets the bar's direction.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Makes the coordinator treat any FrameLayout sibling as a dependency, so this bar is laid
        // out after it.
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, final BottomNavigationView child, View target, int dx, int dy, int[] consumed) {
        // A negative dy means scrolling back toward the top, and a dy of 0 leaves the bar where it
        // is. The consumed array is never written, so the scrolling view still gets the full
        // delta.
        if (dy < 0) {
            showBottomNavigationView(child);
        } else if (dy > 0) {
            hideBottomNavigationView(child);
        }
    }

    private void hideBottomNavigationView(BottomNavigationView view) {
        // Moving down by its own height puts the bar entirely below where it normally sits.
        view.animate().translationY(view.getHeight());
    }

    private void showBottomNavigationView(BottomNavigationView view) {
        view.animate().translationY(0);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes) {
        // Uses equality, not a bit test, so a mask with both the vertical and horizontal flags is
        // rejected.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}

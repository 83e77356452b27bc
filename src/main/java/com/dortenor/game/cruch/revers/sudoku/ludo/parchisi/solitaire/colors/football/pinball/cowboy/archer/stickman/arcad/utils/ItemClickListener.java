/*
 * Callback for a click on a list item, giving both the clicked view and its position.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position);
}

package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing to the base holder beyond wrapping the given view.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
    }

}

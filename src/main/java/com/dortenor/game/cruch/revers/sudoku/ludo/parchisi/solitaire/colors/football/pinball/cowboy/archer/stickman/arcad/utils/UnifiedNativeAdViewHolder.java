/*
 * A RecyclerView view holder for native ad rows that looks up its child views once in the
 * constructor, so each later bind can reuse them without searching again.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Holds the ad view of a native ad row and the headline view inside it.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;
    public TextView headline;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The row layout must contain views with these IDs, because findViewById returns null if
        // an ID is missing.
        adView = view.findViewById(R.id.ad_view);
        headline = view.findViewById(R.id.ad_headline);
    }

}

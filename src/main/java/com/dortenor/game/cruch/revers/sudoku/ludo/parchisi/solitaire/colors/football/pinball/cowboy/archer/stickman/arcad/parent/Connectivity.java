/*
 * Answers whether the device has a network by passing the context straight to
 * Constant.isNetworkAvailable, so both give the same answer.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent;

import android.content.Context;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils.Constant;

/**
 * Network state checks for the ad loaders.
 */
public class Connectivity {

    /**
     * Keeps no state and adds no test of its own.
     */
    public static boolean isConnected(Context context) {
        return Constant.isNetworkAvailable(context);
    }
}

/*
 * Single-method callback through which a result string is handed back.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.service;

public interface CallBackInterface {
    void data(String data);
}

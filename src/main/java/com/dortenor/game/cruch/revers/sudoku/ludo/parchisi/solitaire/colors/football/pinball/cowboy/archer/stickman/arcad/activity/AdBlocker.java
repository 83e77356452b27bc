/*
 * Loads ad host names from an app asset into one shared static set. The set is filled on a
 * background thread, so init returns at once. The guard lets only the first call read the asset,
 * and until that read ends readers of AD_HOSTS see a partial or empty set.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.activity;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the ad hosts listed in the "ad_hosts.txt" asset, one host a line.
 */
public class AdBlocker {
    private static final String AD_HOSTS_FILE = "ad_hosts.txt";
    /**
     * Synchronized because the loader thread adds entries while other threads may read; iterating
     * over it still needs a lock on the set.
     */
    public static final Set<String> AD_HOSTS = Collections.synchronizedSet(new HashSet<>());
    private static boolean started;

    /**
     * Reads the list once per process, on a background thread.
     */
    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        // Set before the thread starts, so a read that fails is not retried on later calls.
        started = true;
        // The thread holds the application context rather than the caller's, since the thread may
        // outlive the caller.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open(AD_HOSTS_FILE)))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are trimmed and blank ones are skipped; repeated hosts collapse
                        // into one entry in the set.
                        if (!line.trim().isEmpty()) {
                            AD_HOSTS.add(line.trim());
                        }
                    }
                } catch (IOException e) {
                    Log.e("AdBlocker", "Cannot read " + AD_HOSTS_FILE, e);
                }
            }
        }).start();
    }
}

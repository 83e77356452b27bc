/*
 * Does the same job as the banner pool but holds a separate set of thirty-seven interstitial ad
 * unit IDs. Entries go in at construction and can be added or removed at runtime. Each call to the
 * random getter picks evenly from the entries present at that moment. The two classes share no
 * state, so changing one pool leaves the other unchanged.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdMobCodeGeneratorInterst {
    /**
     * Duplicates are allowed, and each copy raises that ID's chance of being picked.
     */
    private List<String> admobCodes;

    public AdMobCodeGeneratorInterst() {
        admobCodes = new ArrayList<>();

        // Add your AdMob codes here
        String[] codes = {"ca-app-pub-0000000000000000/2000000001","ca-app-pub-0000000000000000/2000000002","ca-app-pub-0000000000000000/2000000003","ca-app-pub-0000000000000000/2000000004","ca-app-pub-0000000000000000/2000000005","ca-app-pub-0000000000000000/2000000006","ca-app-pub-0000000000000000/2000000007","ca-app-pub-0000000000000000/2000000008","ca-app-pub-0000000000000000/2000000009","ca-app-pub-0000000000000000/2000000010","ca-app-pub-0000000000000000/2000000011","ca-app-pub-0000000000000000/2000000012","ca-app-pub-0000000000000000/2000000013","ca-app-pub-0000000000000000/2000000014","ca-app-pub-0000000000000000/2000000015","ca-app-pub-0000000000000000/2000000016","ca-app-pub-0000000000000000/2000000017","ca-app-pub-0000000000000000/2000000018","ca-app-pub-0000000000000000/2000000019","ca-app-pub-0000000000000000/2000000020","ca-app-pub-0000000000000000/2000000021","ca-app-pub-0000000000000000/2000000022","ca-app-pub-0000000000000000/2000000023","ca-app-pub-0000000000000000/2000000024","ca-app-pub-0000000000000000/2000000025","ca-app-pub-0000000000000000/2000000026","ca-app-pub-0000000000000000/2000000027","ca-app-pub-0000000000000000/2000000028","ca-app-pub-0000000000000000/2000000029","ca-app-pub-0000000000000000/2000000030","ca-app-pub-0000000000000000/2000000031","ca-app-pub-0000000000000000/2000000032","ca-app-pub-0000000000000000/2000000033","ca-app-pub-0000000000000000/2000000034","ca-app-pub-0000000000000000/2000000035","ca-app-pub-0000000000000000/2000000036","ca-app-pub-0000000000000000/2000000037"};
        for (String code : codes) {
            admobCodes.add(code);
        }
    }

    public String getRandomAdMobCode() {
        // Once the list is empty, callers get null rather than an exception from nextInt(0).
        if (admobCodes.isEmpty()) {
            return null; // Return null if the list is empty
        }
        // A fresh Random is created on each draw, and no seed is kept between calls.
        Random random = new Random();
        // Gives an index from 0 to size minus 1; for example, after one removal the range is 0 to
        // 35.
        int randomIndex = random.nextInt(admobCodes.size());
        return admobCodes.get(randomIndex);
    }

    /**
     * No duplicate or null check is made before the value is appended.
     */
    public void addAdMobCode(String adMobCode) {
        admobCodes.add(adMobCode);
    }

    public void removeAdMobCode(String adMobCode) {
        // Only the first equal occurrence is removed, and a missing value leaves the list
        // unchanged.
        admobCodes.remove(adMobCode);
    }
    public boolean isAdMobCodesEmpty() {
        return admobCodes.isEmpty();
    }
}

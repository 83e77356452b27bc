/*
 * Holds the ad unit identifiers as fixed string tables and maps a given unit id back to its
 * position in the interstitial or app-open table, as a short label.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.parent;

public class AdMobUnitId {

    public static final String ADMOB_APPLICATION_ID ="ca-app-pub-0000000000000000~0000000000";

    /**
     * The index in this array is the number that getInterstitialName puts into its label, so
     * reordering entries changes those labels.
     */
    public static final String[] INTERSTITIAL_AD ={
            "ca-app-pub-0000000000000000/1000000000",
            "ca-app-pub-0000000000000000/1000000001",
            "ca-app-pub-0000000000000000/1000000002",
            "ca-app-pub-0000000000000000/1000000003",
            "ca-app-pub-0000000000000000/1000000004",
            "ca-app-pub-0000000000000000/1000000005",
            "ca-app-pub-0000000000000000/1000000006",
            "ca-app-pub-0000000000000000/1000000007",
            "ca-app-pub-0000000000000000/1000000008",
            "ca-app-pub-0000000000000000/1000000009"

    };

    public static final String[] NATIVE_AD ={
            "ca-app-pub-0000000000000000/3000000000"
    };
    public static final String[] BANNER_AD ={
            "ca-app-pub-0000000000000000/2000000000",
            "ca-app-pub-0000000000000000/2000000001",
            "ca-app-pub-0000000000000000/2000000002",
            "ca-app-pub-0000000000000000/2000000003",
            "ca-app-pub-0000000000000000/2000000004",
            "ca-app-pub-0000000000000000/2000000005",
            "ca-app-pub-0000000000000000/2000000006",
            "ca-app-pub-0000000000000000/2000000007",
            "ca-app-pub-0000000000000000/2000000008",
            "ca-app-pub-0000000000000000/2000000009"

    };
    public static final String[] OPEN_AD ={
            "ca-app-pub-0000000000000000/1000000000"
    };

    /**
     * Scans in order and stops at the first equal entry, returning "eCpm-" plus its index, for
     * example "eCpm-2" for the third entry; every mismatch before that sets "NONE", which is the
     * result when nothing matches. A null argument throws NullPointerException because equals is
     * called on it.
     */
    public static String getInterstitialName(String string) {
        String ecpm = "";
        for (int i = 0; i < INTERSTITIAL_AD.length; i++){
            if (string.equals(INTERSTITIAL_AD[i])){
                ecpm = "eCpm-"+i;
                break;
            } else {
                ecpm ="NONE";
            }
        }
        return ecpm;
    }
    /**
     * Same lookup over the single-entry open table, so a match always yields "eCpm-0".
     */
    public static String getOpenName(String string) {
        String ecpm = "";
        for (int i = 0; i < OPEN_AD.length; i++){
            if (string.equals(OPEN_AD[i])){
                ecpm = "eCpm-"+i;
                break;
            } else {
                ecpm ="NONE";
            }
        }
        return ecpm;
    }
}

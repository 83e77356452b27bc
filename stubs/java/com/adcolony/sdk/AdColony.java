// Stand-in for the AdColony SDK and its AdMob mediation adapter (not served by any registry): only the members the app calls.
package com.adcolony.sdk;

import android.content.Context;

public class AdColony {
    /** The stand-in has no ad network to register with, so configuring always succeeds. */
    public static boolean configure(Context context, String appId, String... zoneIds) {
        return true;
    }
}

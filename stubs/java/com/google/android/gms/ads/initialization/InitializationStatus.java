// Stand-in for the Google Mobile Ads SDK (not served by any registry): only the members the app calls.
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports when it is done; the app reads nothing from it. */
public class InitializationStatus {
}

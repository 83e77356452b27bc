// Stand-in for the Google Mobile Ads SDK (not served by any registry): only the members the app calls.
// Shared by the stand-in classes: a load succeeds when the device has an active connected network
// and fails when it has none, and every result arrives later on the main thread, as the SDK's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private StandIn() {
    }

    public static boolean online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static LoadAdError networkError() {
        return new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No network connection", "com.google.android.gms.ads");
    }

    public static void post(Runnable result) {
        post(result, 0);
    }

    public static void post(Runnable result, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(result, delayMillis);
    }
}

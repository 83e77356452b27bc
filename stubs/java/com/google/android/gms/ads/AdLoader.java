// Stand-in for the Google Mobile Ads SDK (not served by any registry): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Delivers the native ads one by one, a moment after the request as over a network; isLoading()
 * is false from the last one on.
 */
public class AdLoader {
    static final long NETWORK_DELAY_MS = 500;

    private final Context context;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private int pending;

    private AdLoader(Builder builder) {
        context = builder.context;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public void loadAds(AdRequest request, int count) {
        if (!StandIn.online(context)) {
            StandIn.post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(StandIn.ERROR_CODE_NETWORK_ERROR);
                }
            });
            return;
        }
        pending += count;
        for (int i = 1; i <= count; i++) {
            String headline = "Ad " + i;
            StandIn.post(() -> {
                pending--;
                nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(headline));
            }, NETWORK_DELAY_MS);
        }
    }

    public static class Builder {
        private final Context context;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

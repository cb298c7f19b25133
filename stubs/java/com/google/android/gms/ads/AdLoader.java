/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, AdListener adListener) {
        this.onLoaded = onLoaded;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (MobileAds.loadsFail()) {
                if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            if (onLoaded != null) onLoaded.onNativeAdLoaded(new NativeAd());
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        /**
         * Both arguments are ignored, whereas the SDK's builder uses the context and ad unit id
         * for the request.
         */
        public Builder(Context context, String adUnitId) {}

        /**
         * Options are dropped here; the SDK applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onLoaded, adListener);
        }
    }
}

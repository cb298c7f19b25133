/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // The orientation and request are ignored here.
        answer(new AppOpenAd(adUnitId), new LoadCallback<AppOpenAd>() {
            public void loaded(AppOpenAd ad) { callback.onAdLoaded(ad); }

            public void failed(LoadAdError error) { callback.onAdFailedToLoad(error); }
        });
    }

    public void show(Activity activity) {
        showContent(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {}

        public void onAdFailedToLoad(LoadAdError error) {}
    }
}

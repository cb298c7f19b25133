/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads;

import android.app.Activity;

/** What the full-screen formats share: a unit id, the content callback and one show. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener paidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /** Shows, optionally grants the reward, then is dismissed, each step on the main thread. */
    protected void showContent(Activity activity, Runnable reward) {
        // Every call shows again; the SDK shows an ad once and then reports a failure to show.
        MobileAds.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) callback.onAdShowedFullScreenContent();
            // A fixed 1000 micros, once per show.
            if (paidEventListener != null) paidEventListener.onPaidEvent(new AdValue(1000L));
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    /** Answers a load on the main thread: the ad, or an error while loads fail. */
    protected static <T> void answer(T ad, LoadCallback<T> callback) {
        MobileAds.post(() -> {
            if (MobileAds.loadsFail()) callback.failed(LoadAdError.noFill());
            else callback.loaded(ad);
        });
    }

    protected interface LoadCallback<T> {
        void loaded(T ad);

        void failed(LoadAdError error);
    }
}

/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}

/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends FullScreenAd {
    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        answer(new RewardedInterstitialAd(adUnitId), new LoadCallback<RewardedInterstitialAd>() {
            public void loaded(RewardedInterstitialAd ad) { callback.onAdLoaded(ad); }

            public void failed(LoadAdError error) { callback.onAdFailedToLoad(error); }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Always one of type "reward", whatever the ad unit sets.
        showContent(activity, () -> listener.onUserEarnedReward(new RewardItem() {
            public int getAmount() { return 1; }

            public String getType() { return "reward"; }
        }));
    }
}

/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(new RewardedAd(adUnitId), new LoadCallback<RewardedAd>() {
            public void loaded(RewardedAd ad) { callback.onAdLoaded(ad); }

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

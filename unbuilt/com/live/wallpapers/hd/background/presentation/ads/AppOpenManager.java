/*
 * Shows an app-open full-screen ad when the app process comes to the foreground, keeping at most
 * one loaded ad in the appOpenAd field. Activity callbacks record the latest started or resumed
 * activity as the place to show the ad. The process ON_START event triggers showAdIfAvailble,
 * which either shows the held ad or starts a load. After an ad is dismissed or fails to show, it
 * is dropped and a new load begins. isLoadingAd and isShowingAd keep loads and shows from
 * overlapping.
 */
package com.live.wallpapers.hd.background.presentation.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.live.wallpapers.hd.background.presentation.app.WallpaperApplication;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final WallpaperApplication myApplication;
    private Activity currentActivity;
    /**
     * True from the moment fetchAd sends a request until either load callback runs; it blocks
     * duplicate requests.
     */
    private boolean isLoadingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set only once the ad is actually on screen, not when show is called.
     */
    private boolean isShowingAd = false;

    public AppOpenManager(WallpaperApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(@NonNull AppOpenAd ad) {
                super.onAppOpenAdLoaded(appOpenAd);
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAppOpenAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAppOpenAdFailedToLoad(loadAdError);
                isLoadingAd = false;
            }
        };
    }

    public void showAdIfAvailble() {
        // While an ad is on screen, appOpenAd is still non-null, so the else branch reaches
        // fetchAd, which returns at once.
        if (!isShowingAd && isAdAvaible()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // An ad that cannot show (for example an expired one) is dropped for a fresh one.
                    appOpenAd = null;
                    fetchAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    isShowingAd = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Clearing the ad before fetchAd matters, because fetchAd skips loading while
                    // an ad is still held.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }
            };

            // The ad is shown over the activity most recently recorded by onActivityStarted or
            // onActivityResumed.
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        } else {
            fetchAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailble();
    }

    public void fetchAd() {
        // Returns early when a request is already in flight or an ad is already held.
        if (isAdAvaible() || isLoadingAd) return;
        isLoadingAd = true;
        AdRequest adRequest = getAdRequest();
        // The result arrives in loadCallback, which stores the ad and clears isLoadingAd.
        AppOpenAd.load(myApplication, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvaible() {
        return appOpenAd != null;
    }

    private void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Recording the activity here, as well as on resume, means it is already set when the
        // process ON_START calls showAdIfAvailble.
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the current activity is forgotten: a previous one may be destroyed after the next
        // has resumed.
        if (currentActivity == activity) currentActivity = null;
    }
}

/*
 * Shows an app-open full-screen ad when the app process comes back to the foreground, and keeps
 * one such ad loaded ahead of time. initialize registers activity callbacks that track the current
 * activity, plus a process lifecycle observer whose start events call show. show displays the
 * cached ad on that activity; when no fresh ad is held, it requests a load and runs the caller's
 * route at once. loadAd fills appOpenAd and loadTime and counts failures, and retries stop once
 * that count passes 3; show clears the count. showWithTimer polls checkLoading for up to five
 * seconds before calling show, and initialize must run before loadAd can request anything.
 */
package com.live.wallpapers.hd.background.presentation.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.app.WallpaperApplication
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.yandex.metrica.YandexMetrica
import java.util.concurrent.atomic.AtomicInteger

object AdOpenUtils {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set by initialize; while it is null, loadAd returns without requesting.
     */
    private var context: WallpaperApplication? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * Set after a load request starts and cleared in either load callback, so loadAd's guard can
     * tell that a request is in flight.
     */
    private var isLoadingAd = false
    /**
     * True from the moment the ad appears until it is dismissed; show skips displaying while it is
     * set.
     */
    private var isShowingAd = false

    /**
     * A held ad counts only while it is under 20 minutes old; an older one is treated as absent,
     * so show requests a replacement.
     */
    private inline val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThan(20)

    /**
     * Raised by failed loads and failed shows; above 3 it stops loadAd and makes checkLoading
     * report ERROR.
     */
    private var errorCountAppOpen: AtomicInteger = AtomicInteger(0)

    /**
     * Wall-clock milliseconds of the last successful load, read by wasLoadTimeLessThan.
     */
    private var loadTime: Long = 0

    /**
     * The host activity for show, kept current by the registered activity callbacks.
     */
    private var currentActivity: Activity? = null

    /**
     * Counts process start events so the first one can be told apart from later ones.
     */
    private var opens = AtomicInteger(0)

    /**
     * Each call adds another callback and observer, so it is meant to run once, with the
     * application.
     */
    fun initialize(context: WallpaperApplication) {
        this.context = context
        context.registerActivityLifecycleCallbacks(lifecycle())
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /** LifecycleObserver which listens to [Lifecycle.Event.ON_START] to show an available ad. */
    private val lifecycleObserver = object : LifecycleObserver {
        // The process-level ON_START arrives when the app as a whole becomes visible, not on each
        // switch between activities.
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // The first start is the cold launch; the ad is shown only on later returns.
            if (opens.incrementAndGet() != 1) {
                // The route is empty because nothing waits on the ad when it is triggered this
                // way.
                show {}
            }
        }
    }

    /**
     * Each call builds a new callback object; only the one registered in initialize updates
     * currentActivity.
     */
    fun lifecycle(): Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        // Both started and resumed refresh the reference, so it points at the activity most
        // recently brought forward.
        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Only the current activity is forgotten: a previous one may be destroyed after the
            // next has resumed.
            if (currentActivity == activity) currentActivity = null
        }
    }

    fun loadAd() {
        if (UserBilling.isPremium()) return
        // && binds tighter than ||, so this reads (no fresh ad and a load in flight) or (more than
        // 3 errors).
        if (!isAdAvailable && isLoadingAd || errorCountAppOpen.get() > 3) {
            return
        }

        context?.let { application ->

            val loadCallback = object :
                AppOpenAd.AppOpenAdLoadCallback() {
                // loadTime is stamped first, so the 20-minute window of isAdAvailable starts at
                // this callback.
                override fun onAdLoaded(ad: AppOpenAd) {
                    loadTime = System.currentTimeMillis()
                    sendEvent("LOAD_ADS_OPEN")
                    appOpenAd = ad
                    isLoadingAd = false
                    appOpenAd!!.setOnPaidEventListener { adValue ->
                        try {
                            // Impressions that report zero revenue are not sent.
                            if (adValue.valueMicros > 0) {
                                // The value is converted from micros to whole currency units:
                                // 2,500 micros becomes 0.0025.
                                val bundle = bundleOf(
                                    "ad_platform" to "admob",
                                    "ad_unit_name" to ad.adUnitId,
                                    "ad_format" to "app_open",
                                    "ad_source" to "admob",
                                    "value" to AdRewardUtil.divide(adValue.valueMicros, 1000000L),
                                    "currency" to "USD"
                                )
                                sendEvent("UAC_REV", bundle)
                                sendEvent("UAC_REV_OPEN", bundle)
                                Firebase.analytics.logEvent("ad_impression", bundle)
                                firebaseAnalytics = Firebase.analytics
                                firebaseAnalytics.logEvent("uac_revenue", bundle)
                                firebaseAnalytics.logEvent("uac_revenue_appopen", bundle)
                            }
                        } catch (e: Exception) {
                            // A reporting failure is recorded rather than rethrown, so the paid
                            // callback never propagates it.
                            YandexMetrica.reportError("Firebase_Revenue_AppOpen", e)
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    sendEvent("ERROR_ADS_OPEN", bundleOf("error" to loadAdError.code))
                    isLoadingAd = false
                    errorCountAppOpen.getAndIncrement()
                    // Retries at once. From a count of 0, failures raise it to 1, 2, 3 and 4; the
                    // fourth retry call sees 4 > 3 and returns, so four attempts are made in a
                    // row.
                    loadAd()
                }
            }

            // Only Error is caught here; an Exception thrown by the load call propagates to the
            // caller.
            try {
                AppOpenAd.load(
                    application, "ca-app-pub-0000000000000000/0000000000", adRequest(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
                )
                isLoadingAd = true
            } catch (e: Error) {
                sendEvent("ERROR_ADS_OPEN", bundleOf("error" to e.localizedMessage))
                YandexMetrica.reportUnhandledException(e)
            }
        }
    }

    /**
     * route is the caller's continuation: it runs when no ad is shown, when showing fails, or
     * after the ad is dismissed.
     */
    fun show(route: () -> Unit) {
        if (UserBilling.isPremium()) {
            route.invoke()
            return
        }
        try {
            // Clearing the count lets this call start a fresh load even after earlier loads gave
            // up.
            errorCountAppOpen.set(0)
            if (isShowingAd || !isAdAvailable) {
                loadAd()
                route.invoke()
                return
            }

            appOpenAd?.let { ad ->
                ad.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // A failed show still runs route; appOpenAd is kept, so a later show may
                        // try the same ad again.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                            sendEvent("ERROR_ADS_OPEN", bundleOf("error" to adError?.code))
                            route.invoke()
                            errorCountAppOpen.getAndIncrement()
                        }

                        override fun onAdShowedFullScreenContent() {
                            errorCountAppOpen.set(0)
                            sendEvent("SHOW_ADS")
                            sendEvent("SHOW_ADS_OPEN")
                            // Start events that arrive while the ad is on screen then take the
                            // early-return path straight to route.
                            isShowingAd = true
                        }

                        override fun onAdDismissedFullScreenContent() {
                            // An app-open ad is used once: it is dropped and the next one
                            // requested before the route continues.
                            appOpenAd = null
                            isShowingAd = false
                            loadAd()
                            route.invoke()
                        }
                    }
                // With no current activity (every activity destroyed) the ad is not shown, and route
                // is never invoked on this path.
                currentActivity?.let { activity ->
                    ad.show(activity)
                }
            }
        } catch (e: Error) {
            // On an Error the route still runs, so the caller is not left waiting.
            sendEvent("ERROR_ADS_OPEN", bundleOf("error" to e.localizedMessage))
            route.invoke()
            loadAd()
            YandexMetrica.reportUnhandledException(e)
        }

    }

    /**
     * Waits up to five seconds, checking once a second, for a load to finish, then hands route to
     * show.
     */
    fun showWithTimer(route: () -> Unit) {
        if (UserBilling.isPremium()) {
            route.invoke()
            return
        }
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks that report the full 5000 ms are skipped; the checks start on the ticks
                // after that.
                if (millisUntilFinished < 5000) {
                    // OK or ERROR ends the wait early; NOT_INIT keeps polling.
                    when (checkLoading()) {
                        AdOpenStatus.OK, AdOpenStatus.ERROR -> {
                            this.cancel()
                            show { route.invoke() }
                        }
                        else -> {}
                    }
                }
            }

            override fun onFinish() {
                // At timeout show still runs, and it goes straight to route if no fresh ad is
                // held.
                show { route.invoke() }
            }
        }.start()
    }

    /**
     * OK means only that an ad object is held, even one over 20 minutes old; in that case show
     * reloads instead of displaying it. OK is checked before ERROR.
     */
    internal fun checkLoading(): AdOpenStatus {
        if (appOpenAd != null) return AdOpenStatus.OK
        if (errorCountAppOpen.get() > 3) return AdOpenStatus.ERROR
        return AdOpenStatus.NOT_INIT
    }

    /**
     * Utility method to check if ad was loaded less than n minutes ago.
     */
    private fun wasLoadTimeLessThan(numMinutes: Long): Boolean {
        // Since loadTime is wall-clock time, the age is measured against System.currentTimeMillis.
        val dateDifference = System.currentTimeMillis() - loadTime
        // For the 20 minutes passed by isAdAvailable this is 1,200,000.
        val numMilliSeconds: Long = 60000 * numMinutes
        // Strictly less: an ad exactly 20 minutes old counts as stale.
        return dateDifference < numMilliSeconds
    }

    private fun adRequest() = AdRequest.Builder().build()

    enum class AdOpenStatus {
        OK,
        ERROR,
        NOT_INIT
    }
}

/*
 * Keeps one AdMob interstitial loaded and shows it on request, answering callers through a
 * callback with SUCCESS, CANCEL, ERROR or SHOWED. create sets the context and unit id and starts
 * the first load, and attachActivity must also run before any show, since both fields are
 * lateinit. Failed loads retry themselves until the error counter passes MAX_ERRORS, after which
 * checkStatus reports ERROR until resetErrors is called. A dismissed or failed show clears the
 * stored callback and starts the next load, while premium users skip ads and get SUCCESS at once.
 */
package com.live.wallpapers.hd.background.presentation.ads

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.live.wallpapers.hd.background.domain.models.Network
import com.live.wallpapers.hd.background.domain.models.NetworkInfo
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.yandex.metrica.YandexMetrica
import java.util.concurrent.atomic.AtomicInteger

object AdInterstitialUtil {

    /**
     * Failed loads are retried while the counter is at most 5; the sixth failure in a row makes it
     * 6, stops retrying and turns checkStatus to ERROR.
     */
    private const val MAX_ERRORS = 5
    /**
     * Set by create; loadAd reads it, so a load before create throws.
     */
    private lateinit var context: Context
    /**
     * Set by attachActivity and used to present the ad, so it must be assigned before show.
     */
    private lateinit var attachedActivity: Activity
    private var ADMOB_UNIT_ID: String =
        NetworkInfo.default().interstitialId

    /**
     * Only Network.ADMOB leads to a load request or a show in this code.
     */
    var network = Network.ADMOB

    /**
     * isLoading blocks overlapping loads, and isSuccess marks that the last load ended with an ad;
     * with a non-null ad they make checkStatus OK.
     */
    private var isLoading = false
    private var isSuccess = false
    internal var isShowing = false

    /**
     * Stored by show and read by the SDK callbacks; cleared after dismissal, a failed show or a
     * failed load.
     */
    internal var callback: ((AdInterstitialResponse) -> Unit)? = null

    /**
     * Kept after showing; readiness is judged by isSuccess and isLoading, which loadAd resets.
     */
    private var admobInterstitialAd: InterstitialAd? = null

    /**
     * Counts load failures in a row; zeroed on each successful load and by resetErrors.
     */
    private val atomicError = AtomicInteger(0)
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    // public api
    fun create(activity: Activity, networkInfo: NetworkInfo) {
        context = activity.applicationContext
        network = networkInfo.network
        ADMOB_UNIT_ID = networkInfo.interstitialId
        loadAd()
    }

    // public api
    fun attachActivity(activity: Activity) {
        attachedActivity = activity
    }

    // public api
    fun resetErrors() {
        atomicError.set(0)
    }

    // public api
    fun loadAd() {
        // Premium users never load, and a call while a load is running returns here, so only one
        // request is in flight.
        if (isLoading || UserBilling.isPremium()) return
        isSuccess = false
        isLoading = true

        if (network == Network.ADMOB) {
            InterstitialAd.load(
                context,
                ADMOB_UNIT_ID,
                AdRequest.Builder().build(),
                admobLoadingListener
            )
        }
    }

    // public api
    fun showFast(
        callback: ((AdInterstitialResponse) -> Unit)?,
    ) {
        // Never waits: a ready ad is shown, and otherwise the caller gets CANCEL at once.
        if (UserBilling.isPremium()) {
            callback?.invoke(AdInterstitialResponse.SUCCESS)
            return
        }
        val isShown = show(callback)
        if (!isShown) callback?.invoke(AdInterstitialResponse.CANCEL)
    }

    // public api
    fun show(callback: ((AdInterstitialResponse) -> Unit)?): Boolean {
        // Returns true only when an ad was ready and handed to the SDK; the callback is then
        // answered later from the full-screen events.
        if (UserBilling.isPremium()) {
            callback?.invoke(AdInterstitialResponse.SUCCESS)
            return false
        }
        val isReady = checkStatus() == AdInterstitialStatus.OK
        if (isReady) {
            this.callback = callback

            if (network == Network.ADMOB) {
                admobInterstitialAd?.apply {
                    fullScreenContentCallback = object : FullScreenContentCallback() {
                        // SHOWED comes first and SUCCESS follows on dismissal, so a caller gets
                        // two answers for one show.
                        override fun onAdShowedFullScreenContent() {
                            this@AdInterstitialUtil.callback?.invoke(AdInterstitialResponse.SHOWED)
                            isShowing = true
                            sendEvent("SHOW_ADS")
                            sendEvent("SHOW_ADS_INTER")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                            // The ad is spent: the caller is answered and the next one loaded.
                            this@AdInterstitialUtil.callback?.invoke(AdInterstitialResponse.ERROR)
                            this@AdInterstitialUtil.callback = null
                            loadAd()
                        }

                        // Reloading here readies the next ad; loadAd clears isSuccess, so
                        // checkStatus stops reporting OK for the spent ad.
                        override fun onAdDismissedFullScreenContent() {
                            isShowing = false
                            this@AdInterstitialUtil.callback?.invoke(AdInterstitialResponse.SUCCESS)
                            this@AdInterstitialUtil.callback = null
                            loadAd()
                        }
                    }
                    show(attachedActivity)
                }
            }
        }
        return isReady
    }

    // public api
    fun showTimeout(
        callback: ((AdInterstitialResponse) -> Unit)?,
        timeoutSeconds: Long = 5
    ) {

        // Clears past failures so that one window of retries can run before ERROR is reported,
        // and starts that window when no ad is ready (loadAd skips a load already in flight).
        resetErrors()
        if (checkStatus() != AdInterstitialStatus.OK) loadAd()

        // With the default 5 seconds this is 5000 ms, giving ticks about every second before
        // onFinish.
        val time = timeoutSeconds * 1000L
        // Polls every second until the ad is ready or loading has given up
        object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // The first tick fires at once with millisUntilFinished equal to time, so it is
                // skipped; ERROR also ends the wait, and then show() returns false and the
                // callback is answered with ERROR.
                val isNeedToShow =
                    millisUntilFinished < time && (checkStatus() == AdInterstitialStatus.OK
                            || checkStatus() == AdInterstitialStatus.ERROR)

                if (isNeedToShow) {
                    // Stops the timer so onFinish does not also answer ERROR.
                    cancel()
                    if (!show(callback)) callback?.invoke(AdInterstitialResponse.ERROR)
                }
            }

            /**
             * Reached only if no tick found the ad ready or loading given up within the timeout.
             */
            override fun onFinish() {
                callback?.invoke(AdInterstitialResponse.ERROR)
            }
        }.start()
    }

    // public api
    fun checkStatus(): AdInterstitialStatus {
        // OK needs an ad object and a finished successful load; otherwise ERROR once failures
        // exceed MAX_ERRORS, and NO_INIT while loading or retrying.
        return if (checkAvailableAdmob() && checkAvailableCommonParams()) {
            AdInterstitialStatus.OK

        } else if (atomicError.get() > MAX_ERRORS) {
            AdInterstitialStatus.ERROR

        } else AdInterstitialStatus.NO_INIT
    }

    private fun checkAvailableAdmob(): Boolean {
        return admobInterstitialAd != null
    }

    private fun checkAvailableCommonParams(): Boolean {
        return isSuccess && !isLoading
    }

    private val admobLoadingListener = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(inter: InterstitialAd) {
            admobInterstitialAd = inter
            resetErrors()
            isSuccess = true
            isLoading = false
            sendEvent("LOAD_ADS_INTER")
            sendEvent("LOAD_ADS")
            // Each paid impression with a positive value is logged with one bundle to the app's
            // events and Firebase Analytics; valueMicros is in millionths of a currency unit,
            // hence the 1000000 divisor.
            admobInterstitialAd!!.setOnPaidEventListener {
                try {
                    if (it.valueMicros > 0) {
                        val bundle = bundleOf(
                            "ad_platform" to "admob",
                            "ad_unit_name" to inter.adUnitId,
                            "ad_format" to "inter",
                            "ad_source" to "admob",
                            "value" to AdRewardUtil.divide(
                                it.valueMicros,
                                1000000L
                            ),
                            "currency" to "USD"
                        )
                        sendEvent("UAC_REV", bundle)
                        sendEvent("UAC_REV_INTER", bundle)
                        Firebase.analytics.logEvent("ad_impression", bundle)
                        firebaseAnalytics = Firebase.analytics
                        firebaseAnalytics.logEvent("uac_revenue", bundle)
                        firebaseAnalytics.logEvent("uac_revenue_inter", bundle)
                    }
                } catch (e: Exception) {
                    YandexMetrica.reportError("Firebase_Revenue_Inter", e)
                }
            }
        }

        override fun onAdFailedToLoad(error: LoadAdError) {

            isSuccess = false
            isLoading = false

            // Example: with the counter at 5, this failure makes it 6, so no retry is made and the
            // caller gets ERROR; at 2 it becomes 3 and loadAd retries.
            if (atomicError.incrementAndGet() <= MAX_ERRORS) {
                loadAd()
            } else {
                callback?.invoke(AdInterstitialResponse.ERROR)
            }
            callback = null
            sendEvent("ERROR_ADS_INTER", bundleOf("error" to error.code))
            sendEvent("ERROR_ADS", bundleOf("error" to error.code))
        }
    }

    /**
     * SHOWED when the ad appears; SUCCESS after dismissal or for premium users; CANCEL only from
     * showFast; ERROR for a failed show, exhausted loading or a timeout.
     */
    enum class AdInterstitialResponse { SUCCESS, CANCEL, ERROR, SHOWED }
    enum class AdInterstitialStatus { OK, ERROR, NO_INIT }

}

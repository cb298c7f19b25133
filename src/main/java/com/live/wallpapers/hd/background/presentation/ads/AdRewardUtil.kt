/*
 * Loads and shows rewarded ads, either plain rewarded or rewarded interstitial as chosen by a
 * remote-config value, and reports their revenue and watch counts. create must run first: it
 * stores the context, network and unit id and a UserInfoDataSource, picks the type and starts the
 * first load. loadAd fills rewardedAd or rewardedInterstitialAd and the isLoading/isLoaded flags,
 * retrying on failure up to MAX_ERRORS. checkStatus turns those flags into a status that the timed
 * showRewardAdScreen polls. show sends the caller's callback LOADED, then SUCCESS when the reward
 * is earned, or CANCEL or ERROR, and after each dismissal it reloads and, after a success, runs
 * collectLogs. All of this state sits in one singleton that every caller shares.
 */
package com.live.wallpapers.hd.background.presentation.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.live.wallpapers.hd.background.data.datasources.UserInfoDataSource
import com.live.wallpapers.hd.background.data.remote.fbEventCount
import com.live.wallpapers.hd.background.data.remote.fbEventCurrency
import com.live.wallpapers.hd.background.data.remote.fbEventName
import com.live.wallpapers.hd.background.data.remote.fbEventOrderId
import com.live.wallpapers.hd.background.data.remote.fbEventPrice
import com.live.wallpapers.hd.background.data.remote.rewardKey
import com.live.wallpapers.hd.background.domain.models.Network
import com.live.wallpapers.hd.background.domain.models.NetworkInfo
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.utils.Event
import com.live.wallpapers.hd.background.presentation.utils.SdkUtils
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.yandex.metrica.YandexMetrica
import java.util.Currency
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.floor

/**
 * If loading gave up after too many errors, the count is cleared and a load restarted before the
 * timed wait, so the wait can pick up the new ad.
 */
fun Fragment.showRewardedAd(
    callback: ((AdRewardUtil.AdRewardResponse) -> Unit)?,
    timeoutSeconds: Long = 5,
) {
    if (AdRewardUtil.checkStatus() == AdRewardUtil.AdRewardStatus.ERROR) {
        AdRewardUtil.resetErrors()
        AdRewardUtil.loadAd()
    }
    AdRewardUtil.showRewardAdScreen(requireActivity(), callback, timeoutSeconds)
}
/**
 * Applies the same error reset but shows at once without waiting, so unless the user is premium, a
 * load still in progress yields ERROR straight away.
 */
fun Fragment.showFastRewardedAd(
    callback: ((AdRewardUtil.AdRewardResponse) -> Unit)?,
) {
    if (AdRewardUtil.checkStatus() == AdRewardUtil.AdRewardStatus.ERROR) {
        AdRewardUtil.resetErrors()
        AdRewardUtil.loadAd()
    }
    AdRewardUtil.show(requireActivity(), callback)
}

object AdRewardUtil {

    private lateinit var context: Context
    private lateinit var userInfoDataSource: UserInfoDataSource
    private var rewardedAd: RewardedAd? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Set by create; for any value other than ADMOB, loadAd returns without loading and show
     * invokes no callback.
     */
    private var network: Network = Network.ADMOB

    private val ADMOB_AD_UNIT_ID_INTERSTITIAL =
        "YOUR_ADMOB_REWARDED_INTERSTITIAL_UNIT_ID"
    /**
     * Replaced in create by networkInfo.rewardId; the interstitial unit id above is not replaced.
     */
    private var ADMOB_AD_UNIT_ID = "YOUR_ADMOB_REWARDED_UNIT_ID"

    /**
     * Set when the request starts and cleared in both load callbacks; it blocks overlapping
     * requests of either type.
     */
    var isLoading: Boolean = false
    /**
     * Set by a load of either type and cleared on dismissal or on a failed show.
     */
    var isLoaded: Boolean = false
    /**
     * True while an ad is on screen; show returns early while it is set.
     */
    var isShowing: Boolean = false
    /**
     * Set by the reward listener during a show, then read and cleared on dismissal to choose
     * between CANCEL and collectLogs.
     */
    private var isSuccess: Boolean = false
    private const val MAX_ERRORS = 5
    /**
     * Consecutive load failures, shared by both ad types; cleared by an STD load that succeeds and
     * by resetErrors.
     */
    private val atomicError = AtomicInteger(0)
    /**
     * Taken from remote config in create; it is switched to STD after more than MAX_ERRORS
     * interstitial failures.
     */
    private var currentType = AdRewardType.STD
    private var attachedActivity: Activity? = null
    /**
     * Holds the callback from the most recent show call.
     */
    private var callback: ((AdRewardResponse) -> Unit)? = null

    /**
     * The fields are set before loadAd at the end, which needs context and appContext.
     */
    fun create(activity: Activity, networkInfo: NetworkInfo) {
        this.context = activity.applicationContext
        this.network = networkInfo.network
        ADMOB_AD_UNIT_ID = networkInfo.rewardId
        userInfoDataSource = UserInfoDataSource(context)
        appContext = context
        // An empty or unrecognised config string maps to STD.
        currentType = AdRewardType.valueOfIgnoreCase(
            Firebase.remoteConfig.getString(Firebase.remoteConfig.rewardKey)
        )
        loadAd()
    }

    fun attachActivity(activity: Activity) {
        attachedActivity = activity
    }

    fun resetErrors() {
        atomicError.set(0)
    }

    private fun adRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    fun loadAd() {
        if (isLoading || UserBilling.isPremium() || network != Network.ADMOB) {
            return
        }
        if(currentType == AdRewardType.STD) {
            isLoading = true
            RewardedAd.load(
                context,
                ADMOB_AD_UNIT_ID,
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                        isLoading = false
                        isLoaded = true
                        // A successful load clears the failure count, so later failures start
                        // counting from 0.
                        atomicError.set(0)
                        "LOAD_ADS".sendEvent()
                        "LOAD_ADS_REWARD".sendEvent()
                        rewardedAd?.setOnPaidEventListener {
                            try {
                                if (it.valueMicros > 0) {
                                    val bundle = bundleOf(
                                        "ad_platform" to "admob",
                                        "ad_unit_name" to ad.adUnitId,
                                        "ad_format" to "reward",
                                        "ad_source" to "admob",
                                        "value" to divide(it.valueMicros, 1000000L),
                                        "currency" to "USD"
                                    )
                                    "UAC_REV".sendEvent(bundle)
                                    "UAC_REV_REWARD".sendEvent(bundle)
                                    Firebase.analytics.logEvent("ad_impression", bundle)
                                    firebaseAnalytics = Firebase.analytics
                                    firebaseAnalytics.logEvent("uac_revenue", bundle)
                                    firebaseAnalytics.logEvent("uac_revenue_reward", bundle)
                                }
                            } catch (ex: Exception) {
                                YandexMetrica.reportError("Firebase_Revenue_Reward", ex)
                            }
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        isLoading = false
                        // With MAX_ERRORS at 5, failures 1 to 5 retry and the sixth stops; from 0
                        // that is six attempts in a row, after which checkStatus reports ERROR
                        // because 6 > 5.
                        if (atomicError.incrementAndGet() <= MAX_ERRORS) {
                            loadAd()
                        }
                        "ERROR_ADS".sendEvent(bundleOf("error" to adError.code))
                        "ERROR_ADS_REWARD".sendEvent(bundleOf("error" to adError.code))
                    }
                }
            )
        }
        else{
            // An interstitial already held is kept rather than replaced.
            if(rewardedInterstitialAd != null) return
            isLoading = true
            RewardedInterstitialAd.load(appContext, ADMOB_AD_UNIT_ID_INTERSTITIAL,
                adRequest(), object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        rewardedInterstitialAd = ad
                        isLoaded = true
                        isLoading = false
                        "LOAD_ADS".sendEvent()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        isLoading = false
                        if (atomicError.incrementAndGet() <= MAX_ERRORS) {
                            loadAd()
                        } else {
                            // After more than five failures it falls back to a plain rewarded
                            // load. The count stays above MAX_ERRORS, so if that load fails it
                            // does not retry until resetErrors runs.
                            currentType = AdRewardType.STD
                            loadAd()
                        }
                        "ERROR_ADS".sendEvent(bundleOf("error" to adError.code))
                    }
                })
        }
    }
    /**
     * Set in create; interstitial loads use it.
     */
    private lateinit var appContext: Context

    /**
     * If the user is premium, SUCCESS is sent without an ad.
     */
    fun show(activity: Activity, callback: ((AdRewardResponse) -> Unit)?) {
        if (UserBilling.isPremium()) {
            callback?.invoke(AdRewardResponse.SUCCESS)
            return
        }
        // A call made while an ad is showing returns without invoking its callback.
        if(isShowing) return
        this.callback = callback

        if(network == Network.ADMOB){
            if(currentType == AdRewardType.STD){
                // Both the ad and isLoaded must be set; otherwise ERROR is sent at once.
                if (rewardedAd == null || !isLoaded) {
                    callback?.invoke(AdRewardResponse.ERROR)
                } else {
                    // LOADED is sent before the ad appears, so every shown ad sends LOADED first
                    // and a final response later.
                    callback?.invoke(AdRewardResponse.LOADED)
                    rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            SdkUtils.logger.logEvent("SHOW_ADS_REWARD")
                            isShowing = true
                            "SHOW_ADS".sendEvent()
                            "SHOW_ADS_REWARD".sendEvent()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            rewardedAd = null
                            isLoaded = false
                            isShowing = false
                            loadAd()
                            // If the reward listener never ran, the user closed the ad early and
                            // gets CANCEL; on success, SUCCESS was already sent, so dismissal only
                            // logs.
                            if (!isSuccess) {
                                callback?.invoke(AdRewardResponse.CANCEL)
                            } else {
                                collectLogs()
                            }
                            // Cleared so the next show starts without a reward.
                            isSuccess = false
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // The ad is spent: it is dropped and the next one requested.
                            rewardedAd = null
                            isLoaded = false
                            loadAd()
                            callback?.invoke(AdRewardResponse.ERROR)
                            "ERROR_ADS".sendEvent(bundleOf("error" to adError.code))
                        }
                    }
                    // The lambda runs when the user earns the reward, before dismissal.
                    rewardedAd?.show(activity) {
                        isSuccess = true
                        callback?.invoke(AdRewardResponse.SUCCESS)
                    }
                }
            }
            else{
                // This branch checks only the ad, not isLoaded.
                if (rewardedInterstitialAd == null) {
                    callback?.invoke(AdRewardResponse.ERROR)
                } else {
                    callback?.invoke(AdRewardResponse.LOADED)
                    rewardedInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                isShowing = true
                                "SHOW_ADS".sendEvent()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                rewardedInterstitialAd = null
                                isShowing = false
                                isLoaded = false
                                loadAd()
                                if (!isSuccess) {
                                    callback?.invoke(AdRewardResponse.CANCEL)
                                } else {
                                    collectLogs()
                                }
                                isSuccess = false
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                rewardedInterstitialAd = null
                                isLoaded = false
                                loadAd()
                                callback?.invoke(AdRewardResponse.ERROR)
                            }
                        }
                    rewardedInterstitialAd?.show(activity) {
                        isSuccess = true
                        callback?.invoke(AdRewardResponse.SUCCESS)
                    }
                }
            }
        }
    }

    /**
     * Polls checkStatus once a second for timeoutSeconds. OK or ERROR ends the wait and calls
     * show, which sends ERROR if nothing is loaded; a load still running when time runs out gives
     * ERROR without a show. The default of 5 makes a 5000 ms timer.
     */
    fun showRewardAdScreen(
        activity: Activity, callback: ((AdRewardResponse) -> Unit)?,
        timeoutSeconds: Long = 5L
    ) {
        if (UserBilling.isPremium()) {
            callback?.invoke(AdRewardResponse.SUCCESS)
            return
        }
        // Clearing the count keeps an earlier exhaustion from ending the wait at once; ERROR now
        // needs more than five new failures.
        resetErrors()
        object : CountDownTimer(timeoutSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks that report the full timeout are skipped, matching
                // AdOpenUtils.showWithTimer.
                if (millisUntilFinished < timeoutSeconds * 1000) {
                    if (checkStatus() == AdRewardStatus.OK ||
                        checkStatus() == AdRewardStatus.ERROR
                    ) {
                        cancel()
                        show(activity, callback)
                    }
                }
            }

            override fun onFinish() {
                // On timeout the caller gets ERROR, and an ad that finishes loading later is not
                // shown by this call.
                callback?.invoke(AdRewardResponse.ERROR)
            }
        }.start()
    }

    // Counts watched rewards and sends the remotely configured event once the configured count is reached.
    private fun collectLogs() {
        // The count is raised before it is read, so the first completed reward gives n = 1.
        userInfoDataSource.increaseRewardWatched()
        val n = userInfoDataSource.getRewardWatched()
        // One numbered event is sent for each of the first ten rewards; later ones send none.
        if (n <= 10) {
            SdkUtils.logger.logEvent(Event.showReward(n))
        }
        val fbCurrency = Firebase.remoteConfig.getString(Firebase.remoteConfig.fbEventCurrency)
        val fbName = Firebase.remoteConfig.getString(Firebase.remoteConfig.fbEventName)
        val countReward = Firebase.remoteConfig.getLong(Firebase.remoteConfig.fbEventCount)
        val fbPrice = Firebase.remoteConfig.getDouble(Firebase.remoteConfig.fbEventPrice)
        val orderId =
            Firebase.remoteConfig.getString(Firebase.remoteConfig.fbEventOrderId)

        // The configured event fires only on the exact matching count: with a count of 3 it fires
        // on the third reward and on no later one.
        if (countReward == n) {
            // The name "purchase" is logged as a purchase with price and currency; any other name
            // goes out as a custom event with that value.
            if (fbName == "purchase") {
                SdkUtils.logger.logPurchase(
                    fbPrice.toBigDecimal(),
                    Currency.getInstance(fbCurrency)
                )
            } else {
                val params = Bundle()
                // "random" gives a ten-digit id from 1000000000 to 9999999999; for example,
                // Math.random() = 0.5 gives 4500000000 + 1000000000 = 5500000000. "none" omits the
                // id, and any other value must parse as a Long or toLong throws
                // NumberFormatException.
                val oId = if (orderId == "random") {
                    floor(Math.random() * 9000000000L).toLong() + 1000000000L
                }else if (orderId != "none") {
                    orderId.toLong()
                } else null
                if (oId != null) {
                    params.putString("fb_order_id", oId.toString())
                }
                params.putString("fb_currency", fbCurrency)
                SdkUtils.logger.logEvent(
                    fbName,
                    fbPrice,
                    params
                )
            }
        }
    }

    /**
     * Order matters: a loaded, idle ad is OK even while errors are counted. LOADED arises only
     * when isLoaded and isLoading are both true, as when a new load starts while an ad is held.
     */
    fun checkStatus(): AdRewardStatus {
        return if (isLoaded && !isLoading) AdRewardStatus.OK
        else if (atomicError.get() > MAX_ERRORS) AdRewardStatus.ERROR
        else if (isLoaded) AdRewardStatus.LOADED
        else if (isLoading) AdRewardStatus.LOADING
        else AdRewardStatus.NO_INIT
    }

    enum class AdRewardStatus {
        OK, ERROR, LOADED, LOADING, NO_INIT
    }

    /**
     * Values sent to the show callback; for one shown ad the sequence is LOADED, then SUCCESS or
     * CANCEL or ERROR.
     */
    enum class AdRewardResponse {
        SUCCESS, LOADED, CANCEL, ERROR
    }

    enum class AdRewardType{
        STD, INTER;
        override fun toString(): String {
            return name.lowercase(Locale.getDefault())
        }
        companion object{
            fun valueOfIgnoreCase(str: String): AdRewardType {
                // toString lowercases the name, so "INTER" and "inter" both match; any other
                // string falls back to STD.
                return values().firstOrNull { it.toString().equals(str, ignoreCase = true) } ?: STD
            }
        }
    }

    /**
     * Floating-point quotient: 1,500,000 micros divided by 1,000,000 gives 1.5.
     */
    fun divide(a: Long, b: Long) = a.toDouble() / b
}

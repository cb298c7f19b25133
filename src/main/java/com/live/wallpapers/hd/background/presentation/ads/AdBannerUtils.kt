/*
 * Places a banner ad in a caller's FrameLayout when the user is not premium, and reports the
 * revenue of each paid impression. The unit ID starts from NetworkInfo.default() and only changes
 * once init runs. A failed load removes and destroys the view and calls loadBannerAd again,
 * counting failures in one shared counter that this object never resets. Paid events become one
 * bundle that goes to sendEvent and Firebase Analytics, with any failure reported to
 * YandexMetrica.
 */
package com.live.wallpapers.hd.background.presentation.ads

import android.app.Activity
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.domain.models.NetworkInfo
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.yandex.metrica.YandexMetrica

import java.util.concurrent.atomic.AtomicInteger

object AdBannerUtils {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var ADMOB_AD_UNIT_ID = NetworkInfo.default().bannerId
    private var network  = NetworkInfo.default().network
    private val MAX_ERRORS_BANNER = 5
    /**
     * Shared by every banner this object loads, so five failures in total, across all containers,
     * end retrying for every later failed load.
     */
    internal var errorCountBanner = AtomicInteger(0)

    /**
     * Only AdViews built after this call use the new unit ID, because loadBannerAd copies it into
     * each view when the view is created.
     */
    fun init(networkInfo: NetworkInfo) {
        network = networkInfo.network
        ADMOB_AD_UNIT_ID = networkInfo.bannerId
    }

    /**
     * Returns the attached view, or null for premium users, in which case the container is left
     * untouched.
     */
    fun loadBannerAd(activity: Activity, container: FrameLayout): AdView? {
        if (!UserBilling.isPremium()) {
            val mAdView = AdView(activity)
            mAdView.setAdSize(AdSize.BANNER)
            mAdView.adUnitId = ADMOB_AD_UNIT_ID
            mAdView.loadAd(adRequest())
            mAdView.adListener = object : AdListener() {
                // Retry loading until the error limit is reached
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The increment comes before the check, so failures one to four retry and the
                    // fifth does not: after it, get() is 5 and 5 < 5 is false.
                    errorCountBanner.getAndIncrement()
                    if (errorCountBanner.get() < MAX_ERRORS_BANNER) {
                        // Each retry builds a new AdView in place of the failed one, and its
                        // reference is not returned to the caller.
                        container.removeView(mAdView)
                        mAdView.destroy()
                        // The new call adds its own view to the same container with its own
                        // listener, so retries chain until a load succeeds or the limit is hit.
                        loadBannerAd(activity, container)
                    }
                }
            }
            mAdView.setOnPaidEventListener { adValue: AdValue ->
                try {
                    // Events worth zero micros are dropped, so only impressions with a positive
                    // value are logged.
                    if (adValue.valueMicros > 0) {
                        // valueMicros counts millionths of the currency unit, so dividing by
                        // 1,000,000 turns 2,500 micros into 0.0025; the unit ID logged is the one
                        // current when the event fires.
                        val params = bundleOf(
                            "ad_platform" to "admob",
                            "ad_unit_name" to ADMOB_AD_UNIT_ID,
                            "ad_format" to "banner",
                            "ad_source" to "admob",
                            "value" to AdRewardUtil.divide(adValue.valueMicros, 1000000L),
                            "currency" to "USD"
                        )
                        // A general revenue event and a banner-specific one are sent with the same
                        // bundle.
                        sendEvent("UAC_REV", params)
                        sendEvent("UAC_REV_BANNER", params)
                        // Assigned on each paid event, so the lateinit field is set before the two
                        // logEvent calls below read it; reading it earlier would throw
                        // UninitializedPropertyAccessException.
                        firebaseAnalytics = Firebase.analytics
                        Firebase.analytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)
                        firebaseAnalytics.logEvent("uac_revenue", params)
                        firebaseAnalytics.logEvent("uac_revenue_banner", params)
                    }
                } catch (e: Exception) {
                    // Building or logging failures are caught here and reported under a fixed
                    // name, so they do not propagate out of the paid-event callback.
                    YandexMetrica.reportError("Firebase_Revenue_Banner", e)
                }
            }

            // Height comes from the banner_height resource and width fills the container, not from
            // the AdSize itself.
            val bannerHeight = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
            val bannerParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                bannerHeight
            )
            // The view is attached before its load completes; a failed load later removes this
            // same view.
            container.addView(mAdView, bannerParams)
            return mAdView
        } else return null
    }

    /**
     * A plain request with no extras; each load and each retry builds a fresh one.
     */
    private fun adRequest(): AdRequest {
        return AdRequest.Builder().build()
    }
}

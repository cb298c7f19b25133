/*
 * Loads one native ad at a time and pushes it to registered listeners through an observable
 * property. create must run first, because loadAd does nothing without a stored Context. The
 * loader writes each ad to observableAd, which notifies every listener. Its AdListener records
 * load, click, failure and paid-revenue events and retries failed loads. isLoading, errorCounter
 * and the listener list are shared by every caller of this singleton.
 */
package com.live.wallpapers.hd.background.presentation.ads

import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.yandex.metrica.YandexMetrica
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates

object AdNativeUtil {

    private val errorCounter = AtomicInteger(0)

    /**
     * Blocks a second request while one is in flight. It is cleared on both load and failure, so
     * the next loadAd call can run.
     */
    private var isLoading = false

    private var context: Context? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private val listeners = mutableListOf<AdNativeListener>()

    /**
     * Each assignment, even of an equal value, calls onReadyAd on every listener registered at
     * that moment.
     */
    var observableAd: NativeAd? by Delegates.observable(
        initialValue = null,
        onChange = { _, _, newValue ->
            for (listener in listeners) {
                listener.onReadyAd(newValue)
            }
        }
    )
        private set

    fun create(context: Context) {
        this.context = context
    }

    /**
     * A new listener is handed the current ad at once, which may be null, so it does not wait for
     * the next load to learn the state.
     */
    fun addListener(adNativeListener: AdNativeListener) {
        listeners.add(adNativeListener)
        adNativeListener.onReadyAd(observableAd)
    }

    fun removeListener(adNativeListener: AdNativeListener) {
        listeners.remove(adNativeListener)
    }

    fun loadAd() {
        context?.let { context ->
            if (isLoading) {
                return
            }
            isLoading = true
            val adLoader = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                .withNativeAdOptions(
                    NativeAdOptions
                        .Builder()
                        .setVideoOptions(
                            VideoOptions.Builder()
                                .setStartMuted(true)
                                .build()
                        )
                        .build()
                )
                .forNativeAd { ad ->
                    observableAd = ad
                }
                .withAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        isLoading = false
                        sendEvent("LOAD_ADS_NATIVE")
                        observableAd?.setOnPaidEventListener {
                            try {
                                // valueMicros is in millionths of a currency unit, so 250000
                                // micros is passed to AdRewardUtil.divide with 1000000 for the
                                // value field. Zero or negative values log nothing.
                                if (it.valueMicros > 0L) {
                                    val bundle = bundleOf(
                                        "ad_platform" to "admob",
                                        "ad_unit_name" to "ca-app-pub-0000000000000000/0000000000",
                                        "ad_format" to "native",
                                        "ad_source" to "admob",
                                        "value" to AdRewardUtil.divide(it.valueMicros, 1000000L),
                                        "currency" to "USD"
                                    )
                                    // The same bundle goes to two custom events through sendEvent
                                    // and to three Firebase Analytics events.
                                    sendEvent("UAC_REV", bundle)
                                    sendEvent("UAC_REV_NATIVE", bundle)
                                    Firebase.analytics.logEvent(
                                        "ad_impression",
                                        bundle,
                                    )
                                    firebaseAnalytics = Firebase.analytics
                                    firebaseAnalytics.logEvent(
                                        "uac_revenue",
                                        bundle,
                                    )
                                    firebaseAnalytics.logEvent(
                                        "uac_revenue_native",
                                        bundle,
                                    )
                                }
                            } catch (ex: Exception) {
                                // Any exception from building or logging the revenue events is
                                // reported here instead of escaping the paid-event callback.
                                YandexMetrica.reportError(
                                    "Firebase_Revenue_Native",
                                    ex,
                                )
                            }
                        }
                    }

                    override fun onAdClicked() {
                        sendEvent("CLICK_ADS_NATIVE")
                    }

                    override fun onAdFailedToLoad(err: LoadAdError?) {
                        isLoading = false
                        // Retry a few times, then reset the counter
                        if (errorCounter.getAndIncrement() < 5) {
                            // isLoading was cleared first, so this call passes the guard. Starting
                            // from zero, failures one to five read 0 through 4 and retry. The
                            // sixth reads 5, resets the counter and stops.
                            loadAd()
                        } else {
                            errorCounter.set(0)
                        }
                        // Sent for every failure, after any retry has started. The code is null
                        // when err is null.
                        sendEvent(
                            "ERROR_ADS_NATIVE",
                            bundleOf("error" to err?.code)
                        )
                    }
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * A fun interface, so callers can pass a lambda. nativeAd is null until the first ad is
     * delivered.
     */
    fun interface AdNativeListener {
        fun onReadyAd(nativeAd: NativeAd?)
    }
}

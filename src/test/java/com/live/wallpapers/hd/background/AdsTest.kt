/*
 * Drives the hosted app's ad flows end to end: the banner and native rows on the main screen, the
 * interstitial on a category tap, the app-open ad on return and the interstitial's error and retry
 * answers. Outcomes are checked through the names of events recorded in
 * YandexMetrica.reportedEvents and through each ad helper's status. Events are cleared right
 * before the step under test, so earlier launches can't satisfy the checks.
 */
package com.live.wallpapers.hd.background

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.live.wallpapers.hd.background.presentation.ads.AdInterstitialUtil
import com.live.wallpapers.hd.background.presentation.ads.AdInterstitialUtil.AdInterstitialResponse
import com.live.wallpapers.hd.background.presentation.ads.AdInterstitialUtil.AdInterstitialStatus
import com.live.wallpapers.hd.background.presentation.ads.AdOpenUtils
import com.live.wallpapers.hd.background.presentation.ads.showInterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AdsTest : AppTest() {

    /**
     * Events are recorded as pairs whose first element is the event name.
     */
    private fun reported(name: String) = YandexMetrica.reportedEvents.any { it.first == name }

    @Test
    fun mainScreenShowsBannerAndNativeRowsAndCategoryTapShowsInterstitial() {
        val main = launchApp()
        // The banner must be the first child of containerAd and the same instance that the
        // activity holds in adView.
        val banner = main.findViewById<android.widget.FrameLayout>(R.id.containerAd).getChildAt(0) as AdView
        assertEquals(main.adView, banner)

        val list = categoryList(main)
        // The native ad loads asynchronously, so the list is laid out again on every pass. The
        // 20000 px height binds every row.
        waitUntil {
            list.layOut(20_000)
            list.findViewById<NativeAdView>(R.id.container_native)?.visibility == View.VISIBLE
        }
        // This finds the first tvName in the list, which is expected to be the native row's label.
        assertEquals("Ad", list.findViewById<TextView>(R.id.tvName).text.toString())

        YandexMetrica.reportedEvents.clear()
        openCategory(main, "CARS")
        waitUntil { reported("SHOW_ADS_INTER") }
    }

    @Test
    fun returningToTheAppShowsTheAppOpenAd() {
        // Robolectric installs no content providers: start the manifest's lifecycle initializer as
        // Android does before the app runs.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // The controller is kept so the test can pause, stop, start and resume the main screen
        // itself.
        val main = launchAppController()
        // The splash was destroyed after the main screen resumed: a ready ad still shows over it.
        waitUntil { AdOpenUtils.checkLoading() == AdOpenUtils.AdOpenStatus.OK }
        var routed = false
        // The ready ad is shown once, and the test waits for its callback before counting later
        // events.
        AdOpenUtils.show { routed = true }
        waitUntil { routed }
        YandexMetrica.reportedEvents.clear()
        main.pause().stop()
        // One second of main-looper time passes while stopped, so any work queued in the
        // background runs before the check that no open ad was shown.
        shadowOf(main.get().mainLooper).idleFor(Duration.ofSeconds(1))
        assertTrue(YandexMetrica.reportedEvents.none { it.first == "SHOW_ADS_OPEN" })
        main.start().resume()
        waitUntil { reported("SHOW_ADS_OPEN") }
    }

    @Test
    fun interstitialWithTimeoutAnswersWhenLoadingGivesUpAndLoadsAgainNextTime() {
        val main = launchApp()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.hostFragment)!!
        waitUntil { AdInterstitialUtil.checkStatus() == AdInterstitialStatus.OK }
        // The ad is spent while loads fail, so loading gives up.
        MobileAds.setLoadsFail(true)
        // Spending the ready ad triggers a reload. With loads failing, the status ends at ERROR.
        AdInterstitialUtil.showFast {}
        waitUntil { AdInterstitialUtil.checkStatus() == AdInterstitialStatus.ERROR }

        val answers = mutableListOf<AdInterstitialResponse>()
        // With the status at ERROR, showInterstitialAd answers exactly once, with ERROR.
        fragment.showInterstitialAd({ answers += it })
        waitUntil { answers.isNotEmpty() }
        assertEquals(listOf(AdInterstitialResponse.ERROR), answers)

        // Next time loads work again: the wait starts a new load and shows its ad.
        MobileAds.setLoadsFail(false)
        answers.clear()
        fragment.showInterstitialAd({ answers += it })
        // The wait is on SUCCESS because it arrives last, after SHOWED.
        waitUntil { AdInterstitialResponse.SUCCESS in answers }
        assertEquals(listOf(AdInterstitialResponse.SHOWED, AdInterstitialResponse.SUCCESS), answers)
    }
}

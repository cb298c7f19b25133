package com.live.wallpapers.hd.background

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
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

    private fun reported(name: String) = YandexMetrica.reportedEvents.any { it.first == name }

    @Test
    fun mainScreenShowsBannerAndNativeRowsAndCategoryTapShowsInterstitial() {
        val main = launchApp()
        val banner = main.findViewById<android.widget.FrameLayout>(R.id.containerAd).getChildAt(0) as AdView
        assertEquals(main.adView, banner)

        val list = categoryList(main)
        waitUntil {
            list.layOut(20_000)
            list.findViewById<NativeAdView>(R.id.container_native)?.visibility == View.VISIBLE
        }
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
        val main = launchAppController()
        YandexMetrica.reportedEvents.clear()
        main.pause().stop()
        shadowOf(main.get().mainLooper).idleFor(Duration.ofSeconds(1))
        assertTrue(YandexMetrica.reportedEvents.none { it.first == "SHOW_ADS_OPEN" })
        main.start().resume()
        waitUntil { reported("SHOW_ADS_OPEN") }
    }
}

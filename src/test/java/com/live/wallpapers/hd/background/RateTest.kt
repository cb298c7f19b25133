/*
 * Rates the app through a RateDialog shown over the category screen, then checks the analytics
 * events and what follows. Five stars open FineRateDialog, whose OK starts the store page and
 * reports a yes review. Four stars report the rating and leave no rating dialog open.
 */
package com.live.wallpapers.hd.background

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.rate.FineRateDialog
import com.live.wallpapers.hd.background.presentation.features.rate.RateDialog
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RateTest : AppTest() {

    /**
     * The main looper runs after show and again after OK. This way the dialog is attached before
     * the lookup, and its result is handled before rate returns. single() fails if there is no
     * RateDialog or more than one.
     */
    private fun rate(main: MainActivity, stars: Float) {
        val categories: Fragment = main.supportFragmentManager.findFragmentById(R.id.hostFragment)!!
        RateDialog.create(categories).show(main.supportFragmentManager, null)
        shadowOf(main.mainLooper).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<RateDialog>().single()
        dialog.requireView().findViewById<RatingBar>(R.id.ratingBar).rating = stars
        dialog.requireView().findViewById<View>(R.id.bOk).performClick()
        shadowOf(main.mainLooper).idle()
    }

    private fun lastEvent(name: String) = YandexMetrica.reportedEvents.last { it.first == name }.second!!

    @Test
    fun fineRatingLeadsToTheStorePage() {
        val main = launchApp()
        rate(main, 5f)
        // The attribute must be the Int 5; a Float 5.0 would not be equal.
        assertEquals(5, lastEvent("RATE_APP")["rate"])

        val fine = main.supportFragmentManager.fragments.filterIsInstance<FineRateDialog>().single()
        fine.requireView().findViewById<View>(R.id.bOk).performClick()
        shadowOf(main.mainLooper).idle()

        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.live.wallpapers.hd.background", store.dataString)
        assertEquals("yes", lastEvent("POST_REVIEW")["result"])
    }

    @Test
    fun fourStarsSendTheRatingButDoNotAskForTheStore() {
        val main = launchApp()
        rate(main, 4f)
        assertEquals(4, lastEvent("RATE_APP")["rate"])
        assertTrue(main.supportFragmentManager.fragments.none { it is FineRateDialog || it is RateDialog })
    }
}

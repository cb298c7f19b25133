/*
 * Exercises RewardDialog through its three callbacks, each of which appends a word to calls. JUnit
 * makes a new test instance per test, so calls starts empty each time. Accepting gives loaded then
 * success and closes the dialog. After ad loads are set to fail, the first accept still succeeds,
 * but the next one ends in a toast with no callback. Cancelling calls only cancel and reports
 * SHOW_ADS_INTER.
 */
package com.live.wallpapers.hd.background

import android.view.View
import com.google.android.gms.ads.MobileAds
import com.live.wallpapers.hd.background.presentation.features.ad.RewardDialog
import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class RewardDialogTest : AppTest() {

    private val calls = mutableListOf<String>()

    private fun show(main: MainActivity): RewardDialog {
        val dialog = RewardDialog.create(main.supportFragmentManager, { calls += "success" }, { calls += "loaded" }, { calls += "cancel" })
        // Runs the main looper so the dialog's view exists before the test clicks it.
        shadowOf(main.mainLooper).idle()
        return dialog
    }

    @Test
    fun acceptShowsTheRewardedAdAndReportsSuccess() {
        val main = launchApp()
        val dialog = show(main)
        dialog.requireView().findViewById<View>(R.id.bOk).performClick()
        waitUntil { "success" in calls }
        assertEquals(listOf("loaded", "success"), calls)
        assertTrue(main.supportFragmentManager.fragments.none { it is RewardDialog })
    }

    @Test
    fun withNoAdLeftAcceptEndsInAToast() {
        val main = launchApp()
        MobileAds.setLoadsFail(true)
        show(main).requireView().findViewById<View>(R.id.bOk).performClick()
        waitUntil { "success" in calls }

        calls.clear()
        show(main).requireView().findViewById<View>(R.id.bOk).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The ad could not be shown" }
        assertTrue(calls.isEmpty())
    }

    @Test
    fun closingCancelsAndShowsTheInterstitial() {
        val main = launchApp()
        val dialog = show(main)
        // Earlier events are cleared, so the check below sees only what the cancel reports.
        YandexMetrica.reportedEvents.clear()
        dialog.requireView().findViewById<View>(R.id.bCancel).performClick()
        waitUntil { main.supportFragmentManager.fragments.none { it is RewardDialog } }
        assertEquals(listOf("cancel"), calls)
        assertTrue(YandexMetrica.reportedEvents.any { it.first == "SHOW_ADS_INTER" })
    }
}

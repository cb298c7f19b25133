package com.live.wallpapers.hd.background

import com.facebook.appevents.AppEventsLogger
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsTest : AppTest() {

    @Test
    fun eventsOfALaunchReachEverySdk() {
        // The recorders are static and keep events from earlier tests, so both are cleared before
        // launch.
        YandexMetrica.reportedEvents.clear()
        AppEventsLogger.loggedEvents.clear()
        val main = launchApp()

        assertTrue(YandexMetrica.reportedEvents.any { it.first == "SHOW_SPLASH" })
        // The first launch of a day is counted once, and the first seven are sent to Facebook.
        assertEquals(listOf("RR_{1}"), AppEventsLogger.loggedEvents.map { it.first }.filter { it.startsWith("RR_") })
        // Exactly these two profile attributes; any added one fails this.
        assertEquals(setOf("wallpaper_manager", "accelerometer"), YandexMetrica.userProfile!!.attributes.keys)
    }
}

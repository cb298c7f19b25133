/*
 * Drives the splash screen against the stub server: after a normal start it has asked for
 * mediation and categories and opens the main screen. With the server stopped, it shows its error
 * view until Try again starts over against the restarted server.
 */
package com.live.wallpapers.hd.background

import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.splash.SplashActivity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LaunchTest : AppTest() {

    @Test
    fun splashLoadsCategoriesAndOpensMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // Loading is asynchronous, so the test waits for the activity to start.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The server records request paths, so only their prefixes are checked.
        assert(server.requests.any { it.startsWith("/mediation") })
        assert(server.requests.any { it.startsWith("/category") })
    }

    @Test
    fun serverDownShowsErrorAndTryAgainStartsOver() {
        // With the server stopped, every call the splash makes fails.
        stopServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val errorContainer = splash.findViewById<View>(R.id.errorContainer)
        waitUntil { errorContainer.visibility == View.VISIBLE }
        // On error, the splash starts no activity.
        assertNull(shadowOf(splash).peekNextStartedActivity())

        restartServer()
        // Try again repeats loading against the restarted server.
        splash.findViewById<View>(R.id.btnTryAgain).performClick()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}

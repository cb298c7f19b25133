package com.live.wallpapers.hd.background

import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LaunchTest : AppTest() {

    @Test
    fun splashLoadsCategoriesAndOpensMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assert(server.requests.any { it.startsWith("/mediation") })
        assert(server.requests.any { it.startsWith("/category") })
    }
}

package com.live.wallpapers.hd.background

import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.live.wallpapers.hd.background.data.network.RetrofitProvider
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.splash.SplashActivity
import com.live.wallpapers.stub.StubServer
import org.robolectric.Robolectric
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app as Robolectric hosts it, with its server address pointed at the stub server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
        restartServer()
        MobileAds.setLoadsFail(false)
        FirebaseRemoteConfig.instance.setConsoleValues(emptyMap())
        UserBilling.products.clear()
        UserBilling.isPremium = false
    }

    /** Starts the app from its launcher activity and opens the main screen it asks for. */
    fun launchApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return main.get()
    }

    /** Sets what the Remote Config console holds and fetches it, as the app did at its start. */
    fun remoteConfig(vararg values: Pair<String, String>) {
        Firebase.remoteConfig.setConsoleValues(values.toMap())
        Firebase.remoteConfig.fetchAndActivate()
    }

    /** Runs the main looper, and lets real threads work, until the condition holds. */
    fun waitUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Stops the stub server, so the app's calls fail, until restartServer. */
    fun stopServer() {
        server.stop()
        serverDown = true
    }

    fun restartServer() {
        if (serverDown) server = StubServer.start(port)
        serverDown = false
    }

    companion object {
        lateinit var server: StubServer
        private var port = 0
        private var serverDown = false

        init {
            server = StubServer.start(0)
            port = server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
            System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, server.baseUrl())
        }
    }
}

package com.live.wallpapers.hd.background

import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.live.wallpapers.hd.background.data.network.RetrofitProvider
import com.live.wallpapers.stub.StubServer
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
        MobileAds.setLoadsFail(false)
        FirebaseRemoteConfig.instance.setConsoleValues(emptyMap())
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

    companion object {
        val server: StubServer by lazy {
            StubServer.start(0).also { System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, it.baseUrl()) }
        }

        init {
            server
        }
    }
}

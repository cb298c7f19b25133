package com.live.wallpapers.hd.background

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.live.wallpapers.hd.background.data.network.RetrofitProvider
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.CategoryVerticalFragment
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.CategoryItem
import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.live.wallpapers.hd.background.presentation.features.splash.SplashActivity
import com.live.wallpapers.stub.StubServer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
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
        // Answers still queued (ad loads) reach the app's singletons before the next test.
        shadowOf(Looper.getMainLooper()).idle()
        // Stopped so the next launch can start Koin again; starting it twice fails.
        stopKoin()
        // A test that called stopServer gets a server back before the next one.
        restartServer()
        MobileAds.setLoadsFail(false)
        // Static state kept across tests goes back to its defaults.
        FirebaseRemoteConfig.instance.setConsoleValues(emptyMap())
        UserBilling.products.clear()
        UserBilling.isPremium = false
    }

    /** Starts the app from its launcher activity and opens the main screen it asks for. */
    fun launchApp(): MainActivity = launchAppController().get()

    fun launchAppController(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash opens the main screen only after its startup loads answer.
        waitUntil { shadowOf(splash.get()).peekNextStartedActivity() != null }
        // The splash finishes itself as it opens the main screen; Robolectric leaves its steps to us.
        splash.pause()
        // The main screen gets the intent the splash sent, extras included.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        splash.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The category list of the main screen. */
    fun categoryList(main: MainActivity): RecyclerView =
        (main.supportFragmentManager.findFragmentById(R.id.hostFragment) as CategoryVerticalFragment)
            .requireView().findViewById(R.id.rvCategories)

    /** The rows of a list that FastAdapter fills. */
    fun RecyclerView.rows(): List<GenericItem> {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as FastAdapter<GenericItem>
        return (0 until adapter.itemCount).map { adapter.getItem(it)!! }
    }

    /** Taps the category on the category list, as a user does, and returns its wallpaper list. */
    fun openCategory(main: MainActivity, name: String): WallpaperFragment {
        val list = categoryList(main)
        // indexOfFirst gives -1 when no category has that name, and the tap below then fails.
        val position = list.rows().indexOfFirst { (it as? CategoryItem)?.model?.name == name }
        // Laid out 20,000 px tall so every row has a view holder, not just those on a 1920 px
        // screen.
        list.layOut(20_000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.hostFragment) as WallpaperFragment
    }

    fun RecyclerView.layOut(height: Int = 1920) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    /** Sets what the Remote Config console holds and fetches it, as the app did at its start. */
    fun remoteConfig(vararg values: Pair<String, String>) {
        Firebase.remoteConfig.setConsoleValues(values.toMap())
        Firebase.remoteConfig.fetchAndActivate()
    }

    /** Lets a frame pass, so views bound since then get their bindings. */
    fun nextFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper, and lets real threads work, until the condition holds. */
    fun waitUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        // Deadline in wall-clock time. Each turn advances the looper 100 ms and sleeps 5 ms so
        // background threads run. On timeout, check throws IllegalStateException.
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
        // Restarted on the old port, since the app was given that address once through
        // BASE_URL_PROPERTY.
        if (serverDown) server = StubServer.start(port)
        serverDown = false
    }

    companion object {
        lateinit var server: StubServer
        private var port = 0
        private var serverDown = false

        init {
            // Port 0 lets the server pick a free one.
            server = StubServer.start(0)
            // A base URL ending ":41234/" gives 41234.
            port = server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
            // Set in the companion init, so it is in place before the first test builds an
            // activity.
            System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, server.baseUrl())
        }
    }
}

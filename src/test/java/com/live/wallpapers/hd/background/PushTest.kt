/*
 * Checks how pushes are shown, reported and acted on, using FirebaseMsgService, ClickReceiver, the
 * test server and Robolectric's notification manager. receive builds a RemoteMessage from
 * key-value pairs and runs onMessageReceived on its own thread. It waits for that thread to end
 * and then runs the main looper, so any notification it posts is in place before the test reads
 * notifications. The tests check receipts and clicks by campaignId, the big and standard styles
 * chosen by remote config, pushes that are not shown, the token upload, and the open and close
 * actions.
 */
package com.live.wallpapers.hd.background

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.live.wallpapers.hd.background.presentation.features.splash.SplashActivity
import com.live.wallpapers.hd.background.presentation.models.NotificationData
import com.live.wallpapers.hd.background.presentation.models.NotificationType
import com.live.wallpapers.hd.background.presentation.services.ClickReceiver
import com.live.wallpapers.hd.background.presentation.services.FirebaseMsgService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

class PushTest : AppTest() {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read asks the notification manager again and sees pushes received
     * since.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /** Delivers a push as FCM does, off the main thread, and waits until the service is done. */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(FirebaseMsgService::class.java)
        val message = RemoteMessage.Builder("app").setData(mapOf(*data)).build()
        val delivery = thread { service.onMessageReceived(message) }
        waitUntil { !delivery.isAlive }
        shadowOf(context.mainLooper).idle()
    }

    private val push = arrayOf(
        "campaignId" to "c1", "title" to "New wallpapers", "body" to "Take a look",
        "image" to server.baseUrl() + "files/push.png"
    )

    @Test
    fun pushIsReportedAndShownInTheConfiguredStyle() {
        receive(*push)
        waitUntil { server.receipts.contains("c1") }
        val big = notifications.single()
        assertEquals("New wallpapers", big.extras.getString("android.title"))
        assertNotNull(big.bigContentView)

        remoteConfig("push_type" to "std")
        receive(*push)
        // single() shows the second push leaves one notification in all, now without the big view
        // and with a large icon.
        val std = notifications.single()
        assertNull(std.bigContentView)
        assertNotNull(std.getLargeIcon())
    }

    @Test
    fun silentAndEmptyPushesAreReportedButNotShown() {
        // mapOf keeps the last value for a repeated key, so this push has campaignId s1, not c1.
        receive(*push, "campaignId" to "s1", "silent" to "true")
        receive("campaignId" to "s2")
        waitUntil { server.receipts.containsAll(listOf("s1", "s2")) }
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenGoesToTheServer() {
        Robolectric.setupService(FirebaseMsgService::class.java).onNewToken("token-1")
        waitUntil { server.keys.contains("token-1") }
    }

    @Test
    fun openingTheNotificationStartsTheAppAndReportsTheClick() {
        val data = NotificationData("c3", "Title", "Body", "", false, NotificationType.BIG)
        // The OPEN action with the notification extra starts SplashActivity. Building that
        // activity from the same intent reports the click for c3 and hands it the same data.
        ClickReceiver().onReceive(context, Intent(ClickReceiver.OPEN).putExtra("notification", data))
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, start.component?.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, start).setup().get()
        waitUntil { server.clicks.contains("c3") }
        assertEquals(data, splash.notificationData)
    }

    @Test
    fun closingTheNotificationDismissesIt() {
        receive(*push)
        assertEquals(1, notifications.size)
        ClickReceiver().onReceive(context, Intent(ClickReceiver.CLOSE))
        assertTrue(notifications.isEmpty())
    }
}

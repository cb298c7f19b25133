/*
 * Turns push messages into wallpaper notifications and forwards new registration tokens to the
 * server. onCreate builds a repository chain by hand and wraps it in two use cases, which the
 * token and message callbacks later use. For users who are not premium, each message is parsed and
 * its campaign receipt is reported in a coroutine, while the same call builds and posts a
 * notification unless the message is silent or empty. The message path loads the image
 * synchronously, creates the channel, and then shows either a big-picture notification or a custom
 * layout with open and close buttons. Every launched coroutine shares one supervisor job, which
 * onDestroy cancels, and any exception in the message path is swallowed.
 */
package com.live.wallpapers.hd.background.presentation.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galdafen.androidnotificationdsl.Notification
import com.galdafen.androidnotificationdsl.areNotificationsEnabled
import com.galdafen.androidnotificationdsl.channels.NotificationChannels
import com.galdafen.androidnotificationdsl.style.bigpicture.BigPictureStyle
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.data.network.OkHttpProvider
import com.live.wallpapers.hd.background.data.network.RetrofitProvider
import com.live.wallpapers.hd.background.data.network.services.WallpaperServices
import com.live.wallpapers.hd.background.data.repositories.FirebaseRepository
import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseReceiveUseCase
import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseSendKeyUseCase
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.features.splash.SplashActivity
import com.live.wallpapers.hd.background.presentation.models.NotificationData
import com.live.wallpapers.hd.background.presentation.models.NotificationType
import com.live.wallpapers.hd.background.presentation.utils.SdkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class FirebaseMsgService : FirebaseMessagingService(), CoroutineScope {

    /**
     * Assigned in onCreate, which Android runs before it delivers any token or message callback.
     */
    private lateinit var firebaseSendKeyUseCase: FirebaseSendKeyUseCase
    private lateinit var firebaseReceiveUseCase: FirebaseReceiveUseCase

    // Shared job so that onDestroy cancels the coroutines launched by this service
    private val job = SupervisorJob()

    /**
     * Coroutines run on the main thread, and the supervisor job keeps one failed launch from
     * cancelling the others.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate() {
        val context = applicationContext
        // The chain is OkHttp client, then Retrofit provider, then WallpaperServices, then
        // repository, and both use cases share this one repository.
        val firebaseRepository: IFirebaseRepository =
            FirebaseRepository(
                context,
                WallpaperServices(RetrofitProvider(OkHttpProvider().get()))
            )
        firebaseSendKeyUseCase = FirebaseSendKeyUseCase(firebaseRepository)
        firebaseReceiveUseCase = FirebaseReceiveUseCase(firebaseRepository)
        // super.onCreate runs only after the use cases exist, so later callbacks never see
        // unassigned lateinit fields.
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        // The token is sent asynchronously, and a failure there does not affect other launches
        // because of the supervisor job.
        launch(coroutineContext) { firebaseSendKeyUseCase.invoke(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Premium users get no notification, no event, and no receipt report.
        if (UserBilling.isPremium()) return
        SdkUtils.event("NOTIF_FIREBASE_RECEIVER")
        try {
            // If the data map cannot be parsed, the exception falls to the empty catch and nothing
            // is shown.
            val model = NotificationData.create(message.data)
            launch {
                // The receipt report runs alongside the notification building below, and only a
                // Failure result is recorded as an event.
                when (firebaseReceiveUseCase(model.campaignId)) {
                    is Success -> {}
                    is Failure -> {
                        SdkUtils.event("ERROR_SERVER_NOTIF_FIREBASE_RECEIVED")
                    }
                }
            }
            // Silent or empty messages still report their receipt, because the launch above comes
            // before this check.
            if (model.silent || model.isEmpty()) return
            val context = applicationContext
            createChannels(context)
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // If this channel is disabled, the method returns before any image download or intent
            // building.
            val isEnabled =
                notificationManagerCompat.areNotificationsEnabled(CHANNEL_FIREBASE_MAIN)
            if (!isEnabled) return
            val builder = NotificationCompat.Builder(context, CHANNEL_FIREBASE_MAIN)
            builder.setSmallIcon(R.drawable.ic_wallpaper)
            val notification = Notification(builder, context)
            // Blocks the calling thread until Glide delivers the bitmap, and a load failure throws
            // into the catch, so no notification appears.
            val bitmap = Glide.with(context).asBitmap()
                .load(model.image)
                .submit()
                .get()

            // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone.
            val pendingIntentFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            val openIntent =
                Intent(context, ClickReceiver::class.java).apply {
                    this.action = ClickReceiver.OPEN
                    this.putExtra("notification", model)
                }
            // Request codes 10024 and 10025, together with different actions, keep the open and
            // close broadcasts as separate PendingIntents. FLAG_UPDATE_CURRENT puts the latest
            // model into an existing open intent.
            val open =
                PendingIntent.getBroadcast(
                    context,
                    10024,
                    openIntent,
                    pendingIntentFlags
                )

            val closeIntent =
                Intent(context, ClickReceiver::class.java).apply {
                    this.action = ClickReceiver.CLOSE
                }
            val close =
                PendingIntent.getBroadcast(
                    context,
                    10025,
                    closeIntent,
                    pendingIntentFlags
                )

            // Tapping the notification body starts SplashActivity with the model, separately from
            // the open button of the custom layout.
            val pending =
                PendingIntent.getActivity(
                    context,
                    0,
                    SplashActivity.intentFromNotification(context, model),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            notification.autoCancel(true)
            notification.sound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            notification.defaults(
                NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS
            )
            // High priority on N and later (the channel's importance rules from O on).
            notification.priority(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationCompat.PRIORITY_HIGH
                else NotificationCompat.PRIORITY_DEFAULT
            )
            notification.contentIntent(pending)
            notification.contentTitle(model.title)
            notification.contentText(model.body)
            val style = NotificationCompat.BigPictureStyle()
            val bigPictureStyle = BigPictureStyle(style)
            // The title and body appear again in the expanded big-picture view, with the
            // downloaded bitmap as the picture.
            bigPictureStyle.bigContentTitle(model.title)
            bigPictureStyle.summaryText(model.body)
            bigPictureStyle.bigPicture(bitmap)
            notification.notification.setStyle(style)
            // STD messages keep the big-picture style and add the bitmap as a large icon. Other
            // types replace the heads-up and expanded views with a custom layout whose buttons
            // fire the open and close broadcasts.
            if (model.type == NotificationType.STD) {
                notification.largeIcon(bitmap)
            } else {
                val view =
                    RemoteViews(packageName, R.layout.view_notification).apply {
                        setTextViewText(R.id.tvContent, model.body)
                        setTextViewText(R.id.tvTitle, model.title)
                        setImageViewBitmap(R.id.imgWallpaper, bitmap)
                        setOnClickPendingIntent(R.id.btnOpen, open)
                        setOnClickPendingIntent(R.id.imgClose, close)
                    }
                notification.customHeadsUpContentView(view)
                notification.customBigContentView(view)
            }
            // Each post uses the fixed id 0, so a new message replaces the previous notification
            // instead of stacking.
            notificationManagerCompat.notify(0, builder.build())
        } catch (e: Exception) {}
    }

    private fun createChannels(context: Context) {
        // Channels exist only from Android O, so older versions skip this step and rely on the
        // builder's priority and defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = NotificationChannels()
            val channel =
                com.galdafen.androidnotificationdsl.channels.NotificationChannel(
                    NotificationChannel(
                        CHANNEL_FIREBASE_MAIN,
                        CHANNEL_FIREBASE_MAIN_NAME,
                        NotificationManager.IMPORTANCE_MIN
                    )
                )
            channel.channel.enableLights(true)
            channel.channel.enableVibration(true)
            // Inside this O-only branch the N check always holds, so the channel importance ends
            // as IMPORTANCE_HIGH and replaces the IMPORTANCE_MIN given above.
            channel.channel.importance =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationManager.IMPORTANCE_HIGH
                else NotificationManager.IMPORTANCE_NONE
            channel.channel.lightColor = Color.GREEN
            channel.channel.vibrationPattern =
                longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
            // Only this one channel is added, and the groups loop below registers any channels
            // held by groups.
            channels.channels += channel.channel
            val manager = NotificationManagerCompat.from(context)
            manager.createNotificationChannels(channels.channels)
            for (group in channels.groups) {
                manager.createNotificationChannels(group.channels)
            }
            manager.createNotificationChannelGroups(channels.groups)
        }
    }

    override fun onDestroy() {
        // Cancels pending receipt and token coroutines before the service is torn down, while the
        // job stays active.
        coroutineContext.cancelChildren()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_FIREBASE_MAIN: String = "CHANNEL_FIREBASE_MAIN"
        private const val CHANNEL_FIREBASE_MAIN_NAME: String = "Main notifications"
    }
}

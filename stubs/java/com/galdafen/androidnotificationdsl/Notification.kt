/*
 * Small replacement for the notification DSL (outside code that can't be had): each call sets
 * the same field on the NotificationCompat.Builder it wraps.
 */
package com.galdafen.androidnotificationdsl

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

class Notification(val notification: NotificationCompat.Builder, val context: Context) {
    fun autoCancel(autoCancel: Boolean) { notification.setAutoCancel(autoCancel) }

    fun sound(sound: Uri?) { notification.setSound(sound) }

    fun defaults(defaults: Int) { notification.setDefaults(defaults) }

    fun priority(priority: Int) { notification.priority = priority }

    fun contentIntent(intent: PendingIntent?) { notification.setContentIntent(intent) }

    fun contentTitle(title: CharSequence?) { notification.setContentTitle(title) }

    fun contentText(text: CharSequence?) { notification.setContentText(text) }

    fun largeIcon(icon: Bitmap?) { notification.setLargeIcon(icon) }

    fun customHeadsUpContentView(view: RemoteViews?) { notification.setCustomHeadsUpContentView(view) }

    fun customBigContentView(view: RemoteViews?) { notification.setCustomBigContentView(view) }
}

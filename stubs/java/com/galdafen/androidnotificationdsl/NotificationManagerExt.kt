/*
 * Small replacement for the notification DSL (outside code that can't be had).
 */
package com.galdafen.androidnotificationdsl

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * True when the app may post notifications and the channel, if it exists, is not switched off.
 */
fun NotificationManagerCompat.areNotificationsEnabled(channelId: String): Boolean {
    if (!areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    val channel = getNotificationChannel(channelId) ?: return true
    return channel.importance != NotificationManager.IMPORTANCE_NONE
}

/*
 * Small replacement for the notification DSL (outside code that can't be had): the channels and
 * groups to create, and a wrapper of one channel.
 */
package com.galdafen.androidnotificationdsl.channels

import android.app.NotificationChannelGroup

class NotificationChannels {
    val channels = mutableListOf<android.app.NotificationChannel>()
    val groups = mutableListOf<NotificationChannelGroup>()
}

class NotificationChannel(val channel: android.app.NotificationChannel)

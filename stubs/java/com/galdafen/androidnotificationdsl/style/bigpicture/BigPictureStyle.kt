/*
 * Small replacement for the notification DSL (outside code that can't be had): sets the fields of
 * the NotificationCompat.BigPictureStyle it wraps.
 */
package com.galdafen.androidnotificationdsl.style.bigpicture

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

class BigPictureStyle(val style: NotificationCompat.BigPictureStyle) {
    fun bigContentTitle(title: CharSequence?) { style.setBigContentTitle(title) }

    fun summaryText(text: CharSequence?) { style.setSummaryText(text) }

    fun bigPicture(bitmap: Bitmap?) { style.bigPicture(bitmap) }
}

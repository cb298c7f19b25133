/*
 * Handles notification action broadcasts. On OPEN, it takes the parcelled NotificationData from
 * the "notification" extra, starts the splash screen with it, asks the system to close its dialogs
 * and cancels notification id 0. Any other action, CLOSE included, only cancels id 0.
 */
package com.live.wallpapers.hd.background.presentation.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.live.wallpapers.hd.background.presentation.features.splash.SplashActivity
import com.live.wallpapers.hd.background.presentation.models.NotificationData

class ClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (intent.action == OPEN) {
            // If the extra is absent, this throws IllegalStateException, so every OPEN broadcast
            // must carry the data.
            val data = checkNotNull(intent.getParcelableExtra<NotificationData>("notification")) {
                "nullable notification data"
            }
            val newIntent = SplashActivity.intentFromNotification(context, data)
            context.startActivity(newIntent)
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            notificationManager.cancel(0)
        } else {
            notificationManager.cancel(0)
        }
    }

    companion object {
        const val OPEN = "action.open"
        const val CLOSE = "action.close"
    }
}

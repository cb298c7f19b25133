/*
 * Builds the system intent that asks the user to apply a given live wallpaper service, for launch
 * through the Activity Result API.
 */
package com.live.wallpapers.hd.background.presentation.contracts

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class WallpaperSet : ActivityResultContract<ComponentName, Boolean>() {

    override fun createIntent(context: Context, input: ComponentName): Intent {
        // The component travels as the live wallpaper component extra, and the flags open the
        // chooser in a fresh, cleared task that stays out of history.
        return Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, input)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Gives true for every result code and intent.
        return true
    }
}

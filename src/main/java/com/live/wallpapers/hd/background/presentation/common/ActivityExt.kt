/*
 * Toggles FLAG_LAYOUT_NO_LIMITS on the activity window so content can extend past the screen
 * bounds; both calls do nothing when window is null.
 */
package com.live.wallpapers.hd.background.presentation.common

import android.app.Activity
import android.view.WindowManager

fun Activity.setFullScreenMode() {
    window?.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
}

fun Activity.resetFullScreenMode() {
    window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

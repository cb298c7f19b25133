/*
 * Small replacement for the parallax library's settings (outside code that can't be had): the
 * preferences that the app writes and the wallpaper reads.
 */
package com.wallpaper.parallax.preferences

import android.content.Context
import android.content.SharedPreferences

object ParallaxPreferenceManager {
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences("parallax_preferences", Context.MODE_PRIVATE)
}

/*
 * Shows the unsupported-wallpaper toast once per type. A SharedPreferences flag keyed by type
 * starts true and is flipped to false on the first request, so later requests get null until
 * clear() resets every flag.
 */
package com.live.wallpapers.hd.background.data.datasources

import android.content.Context
import android.content.SharedPreferences

import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.domain.models.ToastUi

import java.util.Locale

class ToastDataSource(
    private val context: Context
) {

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun toastNotSupportedForType(type: String, category: String): ToastUi? {
        // The default of true means a type never seen before yields the toast; the category is
        // upper-cased in the message.
        return if (sharedPreferences.getBoolean(generateKeyShowsForType(type), true)) {
            sharedPreferences.edit().putBoolean(generateKeyShowsForType(type), false).apply()
            ToastUi(context.getString(R.string.error_wallpaper, category.uppercase(Locale.getDefault())))
        } else {
            null
        }
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    private fun generateKeyShowsForType(type: String) =
        "$PREF_KEY_TYPE_SHOWS _ $type"

    companion object {
        private const val PREF_NAME = "ToastPreferences"
        private const val PREF_KEY_TYPE_SHOWS = "TYPE_SHOWS"
    }
}

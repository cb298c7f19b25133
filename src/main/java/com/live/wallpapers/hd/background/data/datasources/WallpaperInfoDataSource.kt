/*
 * Stores one boolean per wallpaper id in its own SharedPreferences file, which is opened lazily on
 * first use.
 */
package com.live.wallpapers.hd.background.data.datasources

import android.content.Context

import com.live.wallpapers.hd.background.data.base.DataSource

class WallpaperInfoDataSource(private val context: Context) : DataSource {
    object KEYS {
        const val DATASTORE_NAME = "WALLPAPER_INFO_DATASTORE"
    }

    private val preferences by lazy {
        context.getSharedPreferences(KEYS.DATASTORE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The id is the key, so writing an id again overwrites its status; ids never written read as
     * false.
     */
    fun write(id: String, status: Boolean) {
        preferences.edit().run {
            putBoolean(id, status)
            apply()
        }
    }

    fun get(id: String): Boolean {
        return preferences.getBoolean(id, false)
    }
}

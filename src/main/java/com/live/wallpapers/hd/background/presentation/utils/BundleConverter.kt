/*
 * Converts a WallpaperModel to a Bundle under fixed string keys and back, so a wallpaper can
 * travel as Bundle arguments. The key names in both methods must match, and a Bundle that lacks
 * the layouts array reads back as null.
 */
package com.live.wallpapers.hd.background.presentation.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import com.live.wallpapers.hd.background.common.emptyString
import com.live.wallpapers.hd.background.domain.models.WallpaperItem.WallpaperModel

object BundleConverter {
    /**
     * Layouts are stored as an array so that getStringArray in wallpaperFromBundle can read them
     * back.
     */
    fun wallpaperBundleOf(wallpaper: WallpaperModel): Bundle {
        return bundleOf(
            "id" to wallpaper.id,
            "miniPhotoUrl" to wallpaper.miniPhotoUrl,
            "fullPhotoUrl" to wallpaper.fullPhotoUrl,
            "category" to wallpaper.category,
            "layouts" to wallpaper.layouts.toTypedArray(),
            "type" to wallpaper.type,
            "activated" to wallpaper.activated
        )
    }


    fun wallpaperFromBundle(bundle: Bundle?): WallpaperModel? {
        var result: WallpaperModel? = null

        if (bundle != null) {
            // Missing string keys fall back to emptyString() instead of failing, and activated
            // falls back to false.
            val id = bundle.getString("id", emptyString())
            val miniPhotoUrl = bundle.getString("miniPhotoUrl", emptyString())
            val fullPhotoUrl = bundle.getString("fullPhotoUrl", emptyString())
            val layouts = bundle.getStringArray("layouts")
            val type = bundle.getString("type", emptyString())
            val activated = bundle.getBoolean("activated", false)
            val category = bundle.getString("category", emptyString())

            if (id != null && miniPhotoUrl != null && layouts != null) {
                // Arguments are positional and follow the constructor's order, which differs from
                // the key order used in wallpaperBundleOf.
                result = WallpaperModel(
                    id,
                    miniPhotoUrl,
                    fullPhotoUrl,
                    type,
                    layouts.toList(),
                    category,
                    activated
                )
            }
        }
        return result
    }
}

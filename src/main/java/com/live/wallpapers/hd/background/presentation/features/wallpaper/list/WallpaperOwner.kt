/*
 * Declares callbacks that open a wallpaper preview described by a Bundle and close it.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list

import android.os.Bundle

interface WallpaperOwner {

    fun onOpenPreviewWallpaper(wallpaperBundle: Bundle)

    fun onClosePreviewWallpaper()
}

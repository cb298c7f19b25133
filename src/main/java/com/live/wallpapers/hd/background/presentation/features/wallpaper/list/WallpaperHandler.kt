/*
 * Declares callbacks for retrying a failed wallpaper fetch and for a tapped wallpaper item.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list

import com.live.wallpapers.hd.background.domain.models.WallpaperItem

interface WallpaperHandler {
    fun onTryAgainFetchWallpaper()
    fun onClickWallpaper(wallpaper: WallpaperItem.WallpaperModel)
}

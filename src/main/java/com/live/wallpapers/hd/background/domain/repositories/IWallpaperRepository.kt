/*
 * Pages wallpaper items through WallpaperGetParameters and increases a wallpaper model's download
 * count, both as suspending calls.
 */
package com.live.wallpapers.hd.background.domain.repositories

import com.live.wallpapers.hd.background.domain.models.WallpaperItem

interface IWallpaperRepository {
    suspend fun getWallpapers(params: WallpaperGetParameters): List<WallpaperItem>
    suspend fun increaseDownloadWallpaper(wallpaperModel: WallpaperItem.WallpaperModel)
}

/*
 * Reads and writes a per-wallpaper activated flag through WallpaperInfoDataSource, keyed by
 * wallpaper id; the getData overload without arguments does nothing.
 */
package com.live.wallpapers.hd.background.data.repositories

import com.live.wallpapers.hd.background.data.datasources.WallpaperInfoDataSource
import com.live.wallpapers.hd.background.domain.models.WallpaperInfo
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperInfoRepository

class WallpaperInfoRepository(
    private val wallpaperInfoDataSource: WallpaperInfoDataSource
) : IWallpaperInfoRepository {

    override fun getData() {}

    fun getData(id: String): Boolean = wallpaperInfoDataSource.get(id)

    override fun addData(input: WallpaperInfo) {
        wallpaperInfoDataSource.write(input.id, input.activated)
    }

}

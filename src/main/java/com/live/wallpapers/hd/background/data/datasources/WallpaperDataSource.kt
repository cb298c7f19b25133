/*
 * Fetches a page of wallpapers for a category from the remote service, attaching the first-launch
 * age and the screen density. It also reports downloads by wallpaper id and device id.
 */
package com.live.wallpapers.hd.background.data.datasources

import android.content.Context

import com.live.wallpapers.hd.background.data.base.DataSource
import com.live.wallpapers.hd.background.data.network.dto.WallpaperDto
import com.live.wallpapers.hd.background.data.network.services.i.WallpaperService
import com.live.wallpapers.hd.background.data.utils.AndroidUtils

class WallpaperDataSource(
    private val context: Context,
    private val wallpaperService: WallpaperService,
    private val userInfoDataSource: UserInfoDataSource

) : DataSource {

    /**
     * skip and limit pass straight through as the paging offset and size; the age is narrowed to
     * Int.
     */
    suspend fun getWallpapers(category: String, skip: Int, limit: Int): List<WallpaperDto> =
        wallpaperService.get(
            category,
            skip,
            limit,
            userInfoDataSource.getDaysFromFirstLaunch().toInt(),
            AndroidUtils.density(context.resources)
        )

    suspend fun increaseDownloadWallpaper(id: String, androidId: String) {
        wallpaperService.download(id, androidId)
    }
}

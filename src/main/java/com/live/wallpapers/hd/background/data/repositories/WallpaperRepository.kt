/*
 * Loads pages of wallpapers from WallpaperDataSource and reports downloads. Each entry is combined
 * with the unlock state from WallpaperInfoDataSource and with the global premium flag.
 */
package com.live.wallpapers.hd.background.data.repositories

import android.content.Context
import android.provider.Settings

import com.live.wallpapers.hd.background.data.datasources.WallpaperDataSource
import com.live.wallpapers.hd.background.data.datasources.WallpaperInfoDataSource
import com.live.wallpapers.hd.background.domain.features.wallpaper.NoDataAvailable
import com.live.wallpapers.hd.background.domain.models.WallpaperItem.WallpaperModel
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import com.live.wallpapers.hd.background.domain.repositories.WallpaperGetParameters
import com.live.wallpapers.hd.background.presentation.UserBilling

class WallpaperRepository(
    private val context: Context,
    private val wallpaperDataSource: WallpaperDataSource,
    private val wallpaperInfoDataSource: WallpaperInfoDataSource
) : IWallpaperRepository {

    override suspend fun getWallpapers(params: WallpaperGetParameters): List<WallpaperModel> {
        val wallpapers = wallpaperDataSource.getWallpapers(params.category, params.skip, params.limit)
        // An empty page throws instead of returning an empty list, so a caller that pages past the
        // last item receives NoDataAvailable.
        if (wallpapers.isEmpty()) throw NoDataAvailable()
        return wallpapers.map {
            // The last argument is true for every item when the user is premium; otherwise it
            // comes from the stored flag for that id.
            WallpaperModel(it.id, it.mini, it.full, it.type, it.layouts, it.category, UserBilling.isPremium || wallpaperInfoDataSource.get(it.id))
        }
    }

    override suspend fun increaseDownloadWallpaper(wallpaperModel: WallpaperModel) {
        // The device ANDROID_ID identifies who downloaded; when it is null, the literal None is
        // sent instead.
        wallpaperDataSource.increaseDownloadWallpaper(
            wallpaperModel.id,
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "None"
        )
    }

}

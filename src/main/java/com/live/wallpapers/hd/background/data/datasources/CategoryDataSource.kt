/*
 * Fetches the category list from the remote service. It sends the push flag along with device
 * capabilities (rotation vector sensor, wallpaper manager) and the first-launch age from
 * UserInfoDataSource.
 */
package com.live.wallpapers.hd.background.data.datasources

import android.content.Context

import com.live.wallpapers.hd.background.data.base.DataSource
import com.live.wallpapers.hd.background.data.network.dto.CategoryDto
import com.live.wallpapers.hd.background.data.network.services.i.CategoryService
import com.live.wallpapers.hd.background.data.utils.AndroidUtils

class CategoryDataSource(
    private val context: Context,
    private val categoryService: CategoryService,
    private val userInfoDataSource: UserInfoDataSource
) : DataSource {

    /**
     * The age value is truncated from Long to Int before it is sent.
     */
    suspend fun requestCategories(push: Boolean): List<CategoryDto> =
        categoryService.get(
            AndroidUtils.isRotationVectorAvailable(context),
            AndroidUtils.isWallpaperManagerAvailable(context),
            userInfoDataSource.getDaysFromFirstLaunch().toInt(),
            push
        )
}

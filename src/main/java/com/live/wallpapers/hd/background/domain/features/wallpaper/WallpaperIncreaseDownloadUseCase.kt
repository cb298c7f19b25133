/*
 * Asks the repository to raise the download count of one wallpaper and wraps the outcome in a
 * Response instead of letting an error escape.
 */
package com.live.wallpapers.hd.background.domain.features.wallpaper

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository

class WallpaperIncreaseDownloadUseCase(
    private val wallpaperRepository: IWallpaperRepository
) : UseCase<WallpaperItem.WallpaperModel, Unit>() {
    override suspend fun run(input: WallpaperItem.WallpaperModel): Response<Unit> {
        return try {
            Success(wallpaperRepository.increaseDownloadWallpaper(input))
        } catch (e: Throwable) {
            // Any Throwable from the repository becomes a Failure carrying that error, so callers
            // branch on the Response.
            Failure(e)
        }
    }
}

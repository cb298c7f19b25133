/*
 * Applies a wallpaper through the injected service, reporting the result as Success or Failure
 * rather than throwing.
 */
package com.live.wallpapers.hd.background.domain.features.wallpaper

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperService

class WallpaperSetUseCase(
    private val wallpaperService: IWallpaperService
) : UseCase<WallpaperItem.WallpaperModel, Unit>() {
    override suspend fun run(input: WallpaperItem.WallpaperModel): Response<Unit> {
        return try {
            Success(wallpaperService.set(input))
        } catch (e: Throwable) {
            // Whatever the service throws is caught here and handed back inside Failure, so run
            // itself does not throw from the service call.
            Failure(e)
        }
    }
}

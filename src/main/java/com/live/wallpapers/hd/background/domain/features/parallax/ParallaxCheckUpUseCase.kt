/*
 * Wraps the parallax repository's check as a use case: run passes the wallpaper model to checkUp
 * and always wraps its status in Success, so a throw from checkUp is not caught here.
 */
package com.live.wallpapers.hd.background.domain.features.parallax

import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.models.ParallaxStatus
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository

class ParallaxCheckUpUseCase(
    private val parallaxRepository: IParallaxRepository
) : UseCase<WallpaperItem.WallpaperModel, ParallaxStatus>() {

    override suspend fun run(input: WallpaperItem.WallpaperModel): Response<ParallaxStatus> {
        return Success(parallaxRepository.checkUp(input))
    }
}

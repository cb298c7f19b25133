/*
 * Saves a wallpaper's unlock state and then broadcasts it through a shared notifier that any
 * collector can watch.
 */
package com.live.wallpapers.hd.background.domain.features.wallpaper.info

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperInfo
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperInfoRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Stores the info and tells every open wallpaper list through notifier.
 */
class WallpaperInfoWriteUseCase(
    private val wallpaperInfoRepository: IWallpaperInfoRepository
) : UseCase<WallpaperInfo, WallpaperInfo>() {

    /**
     * Any Throwable from the repository becomes Failure and nothing is emitted, so collectors only
     * see infos that were saved.
     */
    override suspend fun run(input: WallpaperInfo): Response<WallpaperInfo> {
        try {
            wallpaperInfoRepository.addData(input)
        } catch (error: Throwable) {
            return Failure(error)
        }
        // There is no replay, so a collector that starts later misses this value. With 16 buffered
        // slots, emit waits only when a slow collector falls that far behind.
        _notifier.emit(input)
        return Success(input)
    }

    companion object {
        /**
         * Living in the companion, one flow serves every instance, so a write through any instance
         * reaches all collectors.
         */
        private val _notifier = MutableSharedFlow<WallpaperInfo>(extraBufferCapacity = 16)
        val notifier: SharedFlow<WallpaperInfo> = _notifier.asSharedFlow()
    }
}

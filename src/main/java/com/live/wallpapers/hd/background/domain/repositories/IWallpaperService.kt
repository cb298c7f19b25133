/*
 * One suspending call that sets a wallpaper model; @Throws declares its IO, interrupt and
 * execution failures as checked exceptions for Java callers.
 */
package com.live.wallpapers.hd.background.domain.repositories

import com.live.wallpapers.hd.background.domain.models.WallpaperItem

import java.io.IOException
import java.util.concurrent.ExecutionException

interface IWallpaperService {
    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    suspend fun set(wallpaperModel: WallpaperItem.WallpaperModel)
}

/*
 * Checks a wallpaper model for a ParallaxStatus and sets up parallax from layout strings and a
 * type.
 */
package com.live.wallpapers.hd.background.domain.repositories

import com.live.wallpapers.hd.background.domain.models.ParallaxStatus
import com.live.wallpapers.hd.background.domain.models.WallpaperItem

interface IParallaxRepository {
    suspend fun checkUp(wallpaperModel: WallpaperItem.WallpaperModel): ParallaxStatus
    suspend fun setUp(layouts: List<String>, type: String)
}

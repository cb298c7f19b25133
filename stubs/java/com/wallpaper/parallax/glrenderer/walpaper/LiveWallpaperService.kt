/*
 * Stand-in for the parallax library's live wallpaper (its renderer is not rebuilt): a wallpaper
 * service whose engine draws nothing.
 */
package com.wallpaper.parallax.glrenderer.walpaper

import android.service.wallpaper.WallpaperService

/**
 * The real AppMetrica starts its SDK here; this stub ignores the context and config.
 */
class LiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = Engine()
}

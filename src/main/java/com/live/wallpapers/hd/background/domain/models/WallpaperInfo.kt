package com.live.wallpapers.hd.background.domain.models

/**
 * Whether the wallpaper with this id has been unlocked.
 */
data class WallpaperInfo(
    val id: String,
    val activated: Boolean
)

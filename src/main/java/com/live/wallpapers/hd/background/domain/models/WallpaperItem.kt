package com.live.wallpapers.hd.background.domain.models

/**
 * A row of the wallpaper list: a wallpaper, or the place of an ad banner.
 */
sealed class WallpaperItem {
    /**
     * activated can change in place. It still counts in equals and hashCode, so they shift with
     * it.
     */
    data class WallpaperModel(
        val id: String,
        val miniPhotoUrl: String,
        val fullPhotoUrl: String,
        val type: String,
        val layouts: List<String>,
        val category: String,
        var activated: Boolean
    ) : WallpaperItem()

    /**
     * One shared object, so every banner row equals every other.
     */
    object BannerModel : WallpaperItem()
}

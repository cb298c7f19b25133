/*
 * Network wallpaper record: five strings and a list of layout strings.
 */
package com.live.wallpapers.hd.background.data.network.dto

data class WallpaperDto(
    val id: String,
    val mini: String,
    val full: String,
    val type: String,
    val layouts: List<String>,
    val category: String
)

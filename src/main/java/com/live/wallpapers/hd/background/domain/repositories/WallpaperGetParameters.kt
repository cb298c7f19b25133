/*
 * Query values for IWallpaperRepository.getWallpapers: a category, plus skip and limit for paging.
 */
package com.live.wallpapers.hd.background.domain.repositories

data class WallpaperGetParameters(
    val category: String,
    val skip: Int,
    val limit: Int
)

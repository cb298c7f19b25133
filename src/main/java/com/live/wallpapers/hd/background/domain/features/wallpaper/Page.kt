/*
 * Closed set of page states: Init and Loading are singletons, while Failure and Data carry
 * payloads, so an exhaustive when needs no else branch.
 */
package com.live.wallpapers.hd.background.domain.features.wallpaper

import com.live.wallpapers.hd.background.domain.models.WallpaperItem

sealed class Page {
    object Init : Page()
    object Loading : Page()
    data class Failure(val error: Throwable) : Page()
    data class Data(
        val items: List<WallpaperItem>,
        val paginationPageCount: Int
    ) : Page()
}

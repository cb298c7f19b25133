/*
 * Paging input: page emits requested page numbers over time, alongside a fixed limit and category.
 */
package com.live.wallpapers.hd.background.domain.features.wallpaper

import kotlinx.coroutines.flow.SharedFlow

data class FetchParams(
    val page: SharedFlow<Int>,
    val limit: Int,
    val category: String
)

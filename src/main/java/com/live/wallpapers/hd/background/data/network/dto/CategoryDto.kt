/*
 * Network category record holding two strings, an id and a name.
 */
package com.live.wallpapers.hd.background.data.network.dto

data class CategoryDto(
    val id: String,
    val name: String
)

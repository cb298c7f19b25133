/*
 * A plain value holding a category's id and name, with equality comparing both.
 */
package com.live.wallpapers.hd.background.domain.models

data class CategoryModel(
    val id: String,
    val name: String
)

/*
 * Builds the argument-free navigation action that moves from the vertical category tab to the
 * wallpaper category destination.
 */
package com.live.wallpapers.hd.background.presentation.features.category.tab_vertical

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.live.wallpapers.hd.background.R

class CategoryVerticalFragmentDirections private constructor() {
  companion object {
    fun toWallpaperCategory(): NavDirections =
        ActionOnlyNavDirections(R.id.to_wallpaperCategory)
  }
}

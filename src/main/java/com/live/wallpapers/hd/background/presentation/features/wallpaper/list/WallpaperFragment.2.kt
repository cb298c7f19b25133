package com.live.wallpapers.hd.background.presentation.features.wallpaper.list

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

/*
Extension function to set the navigation icon color on the Toolbar
*/
fun Toolbar.setNavigationIconColor(@ColorInt color: Int) {
    // Iterate through the Toolbar's child views to find the navigation button
    this.children.forEach {
        // Every AppCompatImageButton child is tinted, not only the navigation button, so any other
        // image button added to the Toolbar also takes this color.
        if (it is AppCompatImageButton) { // Check if the view is an AppCompatImageButton
            it.imageTintList = ColorStateList.valueOf(color) // Set the tint color
            it.refreshDrawableState() // Refresh the drawable to apply the color change
        }
    }
}

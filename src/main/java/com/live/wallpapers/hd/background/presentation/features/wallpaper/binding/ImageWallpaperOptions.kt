/*
 * Shared Glide settings applied to both the wallpaper image and its placeholder thumbnail.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.binding

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

object ImageWallpaperOptions {
    val transition = DrawableTransitionOptions().crossFade(85)
    /**
     * Crop runs first, so the 20 px corner radius rounds the cropped bitmap.
     */
    val options = RequestOptions()
        .transform(
            CenterCrop(),
            RoundedCorners(20)
        )
}

/*
 * Binds a URL to an ImageView through data binding and loads it with Glide, showing a placeholder
 * thumbnail until the full image arrives. Both requests share the same wallpaper options, and the
 * load's success or failure goes to an optional ImageHandler.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.presentation.glide.listener

@BindingAdapter("urlImage", "attachImageListener")
fun ImageView.loadImage(url: String?, handler: ImageHandler? = null) {
    // A null URL leaves the view unchanged and fires neither handler callback.
    if (url == null) {
        return
    }
    this.let { view ->
        Glide.with(view)
            .load(url)
            .transition(ImageWallpaperOptions.transition)
            .listener(
                doOnResourceReady = {
                    handler?.onImageLoaded()
                },
                doOnLoadFailed = {
                    handler?.onImageFailed()
                }
            )
            .apply(ImageWallpaperOptions.options)
            .thumbnail(
                Glide.with(view)
                    .load(R.drawable.placeholder)
                    .apply(ImageWallpaperOptions.options)
            )
            .into(this)
    }
}

/*
 * Binds one wallpaper model into the item_wallpaper data-binding layout. It sets the model, the
 * shared click handler and an image-load listener as layout variables, and the listener toggles
 * the lock icon once the image arrives.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.ItemWallpaperBinding
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.base.adapter.SmartHolder
import com.live.wallpapers.hd.background.presentation.features.wallpaper.binding.ImageHandler
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperHandler

class WallpaperHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val wallpaperHandler: WallpaperHandler,
) : SmartHolder<WallpaperItem.WallpaperModel, ItemWallpaperBinding>(
    R.layout.item_wallpaper,
    inflater,
    parent
) {

    override fun bind(value: WallpaperItem.WallpaperModel) {
        // The lock is hidden first so a recycled row does not keep showing the previous item's
        // lock. The listener created here sets it only after a successful load.
        binding { itemBinding ->
            itemBinding.imgLock.visibility = View.GONE

            itemBinding.imageHandler = object : ImageHandler {
                override fun onImageLoaded() {
                    // For example, activated=false together with a successful load makes imgLock
                    // VISIBLE, while activated=true keeps it GONE.
                    if (value.activated) {
                        itemBinding.imgLock.visibility = View.GONE
                    } else {
                        itemBinding.imgLock.visibility = View.VISIBLE
                    }
                }

                override fun onImageFailed() {

                }
            }
            itemBinding.wallpaper = value
            // This is the adapter's single handler instance, so taps and retries from every row
            // reach the same object.
            itemBinding.handler = wallpaperHandler
        }
    }

}

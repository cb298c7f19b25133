/*
 * Callbacks told whether a bound image loaded or failed to load.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.binding

interface ImageHandler {
    fun onImageLoaded()

    fun onImageFailed()
}

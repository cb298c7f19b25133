package com.live.wallpapers.hd.background.domain.models

/**
 * Why a wallpaper can't be set as a parallax live wallpaper.
 */
sealed class ParallaxException : Exception() {
    /** No live wallpaper chooser or service on the device. */
    object CLWServiceUnavailable : ParallaxException()

    /** No rotation vector sensor, so the layers can't move. */
    object RVSUnavailable : ParallaxException()
}

package com.live.wallpapers.hd.background.domain.models

sealed class ParallaxStatus {
    /**
     * An object, so every success is the same instance.
     */
    object Success : ParallaxStatus()

    /**
     * The wallpaper can't run as it is; toastUi, when set, tells the user once.
     */
    data class Error(
        val parallaxException: ParallaxException,
        val toastUi: ToastUi?
    ) : ParallaxStatus()
}

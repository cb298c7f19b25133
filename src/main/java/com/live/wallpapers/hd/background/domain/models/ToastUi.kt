/*
 * The text of a message for the user, as carried by ParallaxStatus.Error.
 */
package com.live.wallpapers.hd.background.domain.models

data class ToastUi(val message: String)

/*
 * Defines the two notification styles, plus a lookup that can upper-case the name before matching
 * it.
 */
package com.live.wallpapers.hd.background.presentation.models

enum class NotificationType {
    STD,
    BIG;

    companion object {
        fun valueOf(value: String, ignoreCase: Boolean): NotificationType {
            return if (ignoreCase) valueOf(value.uppercase()) else valueOf(value)
        }
    }
}

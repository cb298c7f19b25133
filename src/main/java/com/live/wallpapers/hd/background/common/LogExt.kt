package com.live.wallpapers.hd.background.common

fun emptyString(): String = ""

/**
 * Accepts a message and discards it; calls cost only building the string.
 */
fun dirtyLog(message: String) {
    // Logging is a no-op in this build.
}

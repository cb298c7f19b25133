/*
 * Sends a string as an analytics event name through SdkUtils.event, with optional Bundle
 * parameters.
 */
@file:JvmName("EventKt")

package com.live.wallpapers.hd.background.presentation.utils

import android.os.Bundle

fun String.sendEvent(args: Bundle? = null) {
    SdkUtils.event(this, args)
}

/**
 * The extension compiles to the same static signature, so this one needs a distinct JVM name.
 */
@JvmName("sendNamedEvent")
fun sendEvent(event: String, args: Bundle? = null) = event.sendEvent(args)

/*
 * Converts a Duration to milliseconds and forwards it to the Long-based latestTimestamp overload.
 */
package com.galdafen.androidnotificationdsl.car

import kotlin.time.Duration

/**
 * Kotlin `Duration` overload for [CarExtenderUnreadConversation.latestTimestamp].
 */
public fun CarExtenderUnreadConversation.latestTimestamp(timestamp: Duration) {
    latestTimestamp(timestamp.toLongMilliseconds())
}

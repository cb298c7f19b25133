/*
 * Endless flow that emits running totals (interval, 2×interval, …) at once, then pauses interval
 * milliseconds; it stops only when collection is cancelled.
 */
package com.live.wallpapers.hd.background.common

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("unused")
fun flowInterval(interval: Long): Flow<Long> = flow {
    val elapsed = AtomicLong()
    while (true) {
        emit(elapsed.addAndGet(interval))
        delay(interval)
    }
}

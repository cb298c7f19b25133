package com.live.wallpapers.hd.background.domain.base.mapper

/**
 * Turns the receiver into another type with the given block.
 */
fun <T, R> T.map(block: (T) -> R): R = block(this)

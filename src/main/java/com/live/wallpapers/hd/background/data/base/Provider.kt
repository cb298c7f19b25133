/*
 * Generic supplier contract: get() yields a value of type T.
 */
package com.live.wallpapers.hd.background.data.base

interface Provider<T> {
    fun get(): T
}

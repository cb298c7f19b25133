/*
 * Casts any LiveData to SingleLiveEvent; other LiveData types throw ClassCastException.
 */
@file:JvmName("SingleLiveEventKt")

package com.live.wallpapers.hd.background.presentation.common

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.asSingle(): SingleLiveEvent<T> = this as SingleLiveEvent<T>

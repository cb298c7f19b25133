/*
 * Adds no behavior; marks mediators whose observe extension filters nulls.
 */
package com.live.wallpapers.hd.background.presentation.common

import androidx.lifecycle.MediatorLiveData

class NonNullMediatorLiveData<T> : MediatorLiveData<T>()

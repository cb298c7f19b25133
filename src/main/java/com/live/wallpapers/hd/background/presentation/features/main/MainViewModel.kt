/*
 * As soon as the view model is created, it asks Firebase Remote Config to fetch and activate its
 * values. It signals observers through drawBanner when that succeeds and the bannerEnableKey flag
 * reads true.
 */
package com.live.wallpapers.hd.background.presentation.features.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.live.wallpapers.hd.background.data.remote.bannerEnableKey
import com.live.wallpapers.hd.background.presentation.common.SingleLiveEvent

class MainViewModel : ViewModel() {
    private val _drawBanner = SingleLiveEvent<Unit>()
    val drawBanner: LiveData<Unit> = _drawBanner.asLiveData()


    init {
        Firebase.remoteConfig.apply {
            fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (getBoolean(bannerEnableKey)) {
                        // A failed fetch or a false flag leaves drawBanner silent, so no banner
                        // signal is sent.
                        _drawBanner.call()
                    }
                }
            }
        }
    }
}

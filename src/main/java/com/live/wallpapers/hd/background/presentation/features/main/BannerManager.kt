package com.live.wallpapers.hd.background.presentation.features.main

import com.google.android.gms.ads.AdView

/**
 * Contract for hiding and showing the activity's banner; fragments reach it through
 * getSelfBannerManager().
 */
interface BannerManager {
    var adView: AdView?

    fun stop()
    fun resume()
}

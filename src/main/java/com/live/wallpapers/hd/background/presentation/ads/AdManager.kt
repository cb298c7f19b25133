/*
 * Initialises the Mobile Ads SDK, then every ad helper from one activity and network setting, so
 * interstitial loading starts here.
 */
package com.live.wallpapers.hd.background.presentation.ads

import android.app.Activity
import com.google.android.gms.ads.MobileAds
import com.live.wallpapers.hd.background.domain.models.NetworkInfo

object AdManager {

    fun create(activity: Activity, networkInfo: NetworkInfo) {
        // Runs before the helpers so their loads use an initialised SDK.
        MobileAds.initialize(activity.applicationContext)
        AdRewardUtil.create(activity, networkInfo)
        AdInterstitialUtil.create(activity, networkInfo)
        AdBannerUtils.init(networkInfo)
        AdNativeUtil.create(activity.applicationContext)
        AdOpenUtils.loadAd()
    }

}

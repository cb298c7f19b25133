/*
 * Fragment helpers that either wait for an interstitial up to a timeout or show one only if
 * already loaded.
 */
package com.live.wallpapers.hd.background.presentation.ads

import androidx.fragment.app.Fragment

fun Fragment.showInterstitialAd(
    callback: ((AdInterstitialUtil.AdInterstitialResponse) -> Unit)?, timeoutSeconds: Long = 5
) {
    AdInterstitialUtil.showTimeout(callback, timeoutSeconds)
}

fun Fragment.showFastInterstitialAd(
    callback: ((AdInterstitialUtil.AdInterstitialResponse) -> Unit)? = null
) {
    // After loading gave up, errors are cleared and a load restarted, but this call still gets
    // CANCEL since the ad cannot be ready yet.
    if (AdInterstitialUtil.checkStatus() == AdInterstitialUtil.AdInterstitialStatus.ERROR) {
        AdInterstitialUtil.resetErrors()
        AdInterstitialUtil.loadAd()
    }

    AdInterstitialUtil.showFast(callback)
}

package com.live.wallpapers.hd.background.presentation.ads

import androidx.fragment.app.Fragment

fun Fragment.showRewardedAd(
    callback: ((AdRewardUtil.AdRewardResponse) -> Unit)?,
    timeoutSeconds: Long = 5,
) {
    // Errors are cleared before loading, since a load is presumably refused once the error status
    // is reached.
    if (AdRewardUtil.checkStatus() == AdRewardUtil.AdRewardStatus.ERROR) {
        AdRewardUtil.resetErrors()
        AdRewardUtil.loadAd()
    }
    // Waits up to timeoutSeconds for the ad before showing.
    AdRewardUtil.showRewardAdScreen(requireActivity(), callback, timeoutSeconds)
}
fun Fragment.showFastRewardedAd(
    callback: ((AdRewardUtil.AdRewardResponse) -> Unit)?,
) {
    if (AdRewardUtil.checkStatus() == AdRewardUtil.AdRewardStatus.ERROR) {
        AdRewardUtil.resetErrors()
        AdRewardUtil.loadAd()
    }
    val activity = requireActivity()
    // Shows at once without waiting for a load in progress.
    AdRewardUtil.show(activity, callback)
}

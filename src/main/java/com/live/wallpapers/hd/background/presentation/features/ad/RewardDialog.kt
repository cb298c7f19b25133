/*
 * Offers the user a rewarded ad inside a dialog and reports the outcome through optional
 * callbacks. Accepting shows a spinner and requests the ad. The ad's responses go to success,
 * cancel, loaded or error handling. The response lambda is built in onResume and cleared in
 * onStop. Closing by any route other than success or error runs the cancel callback and a fast
 * interstitial before dismissal completes. create wires the callbacks and shows the dialog.
 */
package com.live.wallpapers.hd.background.presentation.features.ad

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.DialogRewardBinding
import com.live.wallpapers.hd.background.presentation.ads.AdRewardUtil.AdRewardResponse
import com.live.wallpapers.hd.background.presentation.ads.showFastInterstitialAd
import com.live.wallpapers.hd.background.presentation.ads.showRewardedAd
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseDialogFragment
import com.live.wallpapers.hd.background.presentation.common.showOptimize
import com.live.wallpapers.hd.background.presentation.features.ad.binding.RewardHandler
import com.live.wallpapers.hd.background.presentation.utils.sendEvent

class RewardDialog : BaseDialogFragment<DialogRewardBinding>(R.layout.dialog_reward),
    RewardHandler {

    var callbackSuccess: (() -> Unit)? = null
    var callbackCancel: (() -> Unit)? = null
    var callbackLoaded: (() -> Unit)? = null
    private var callbackReward: ((AdRewardResponse) -> Unit)? = null
    /**
     * Only the success and error paths clear this flag, so onDismiss can tell a real cancel from a
     * finished flow.
     */
    private var needShowCancelledAd = true

    private fun setUpCallbackReward() {
        // Any response not matched below falls to the empty else and is ignored.
        callbackReward = { response ->
            when (response) {
                AdRewardResponse.SUCCESS -> {
                    setSuccessStateScreen()
                }
                AdRewardResponse.CANCEL -> {
                    // This leads to dismiss and then onDismiss while the flag is still true, so
                    // callbackCancel and the interstitial run.
                    onCancel()
                }
                AdRewardResponse.LOADED -> {
                    callbackLoaded?.invoke()
                }
                AdRewardResponse.ERROR -> {
                    setErrorStateScreen()
                }
                else -> {}
            }
        }
    }

    override fun onBindView() {
        binding { handler = this@RewardDialog }
    }

    override fun onAccept() {
        "CLICK_SHOW_MODAL_ADS".sendEvent()
        setLoadingStateScreen()
        // Passes the lambda built in onResume, which is null once onStop has run.
        showRewardedAd(callbackReward)
    }


    override fun onCancel() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        "CLICK_CLOSE_MODAL_ADS".sendEvent()
        if (needShowCancelledAd) {
            callbackCancel?.invoke()
            // The base dismissal is held back until the interstitial's completion block runs.
            showFastInterstitialAd {
                super.onDismiss(dialog)
            }
        } else super.onDismiss(dialog)
    }

    private fun setLoadingStateScreen() =
        binding {
            dialogProgressBar.visibility = View.VISIBLE
            bOk.visibility = View.INVISIBLE
        }

    private fun setSuccessStateScreen() {
        binding().dialogProgressBar.visibility = View.GONE
        // Cleared before dismiss so that onDismiss skips the cancel callback and the interstitial.
        needShowCancelledAd = false
        callbackSuccess?.invoke()
        dismiss()
    }

    private fun setErrorStateScreen() {
        binding {
            dialogProgressBar.visibility = View.GONE
            bOk.visibility = View.VISIBLE
        }
        toast(R.string.reward_error)
        needShowCancelledAd = false
        // The state-loss-tolerant dismiss lets this run even after the fragment's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        // Rebuilt on every resume because onStop nulls it.
        setUpCallbackReward()
        super.onResume()
    }

    override fun onStop() {
        callbackReward = null
        super.onStop()
    }

    override fun onDestroy() {
        callbackSuccess = null
        super.onDestroy()
    }

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            onSuccess: () -> Unit,
            onLoaded: () -> Unit,
            onCancel: () -> Unit,
        ): RewardDialog {
            val dialog = RewardDialog().apply {
                callbackSuccess = onSuccess
                callbackLoaded = onLoaded
                callbackCancel = onCancel
            }
            showOptimize(dialog, fragmentManager, tag = RewardDialog::class.simpleName)
            return dialog
        }
    }
}

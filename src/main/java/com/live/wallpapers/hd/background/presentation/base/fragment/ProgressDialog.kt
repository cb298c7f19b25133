/*
 * Shows and hides one modal loading dialog per fragment manager, found by a fixed tag.
 * showProgressDialog passes the animation's asset name in the arguments, and onCreateView plays
 * that animation in a loop.
 */
package com.live.wallpapers.hd.background.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * A modal dialog that loops a Lottie animation from the app's assets while work goes on.
 */
class ProgressDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LottieAnimationView(requireContext()).apply {
            // Arguments survive recreation, so the animation is found again after a configuration
            // change. Without arguments this call throws.
            setAnimation(requireArguments().getString(ARG_ANIMATION))
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

    companion object {
        private const val TAG = "ProgressDialog"
        private const val ARG_ANIMATION = "ARG_ANIMATION"

        fun showProgressDialog(fragmentManager: FragmentManager, animationAsset: String) {
            // If a dialog is already under the tag, a second call does nothing.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            ProgressDialog().apply {
                arguments = bundleOf(ARG_ANIMATION to animationAsset)
                // Back presses and outside touches can't close it, so it stays until it is
                // dismissed.
                isCancelable = false
            }.show(fragmentManager, TAG)
        }

        /**
         * Does nothing if no dialog is found. Allowing state loss lets it close even after the
         * state is saved.
         */
        fun hideProgressDialog(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}

/*
 * A fragment that shows a full-screen parallax preview of one wallpaper, taken from its arguments,
 * and lets the user install it as the live wallpaper. onCreate enters full-screen mode and asks
 * the view model to load the wallpaper. onBindView wires the buttons and attaches the parallax to
 * the container. onObservable turns the view model's LiveData into progress views, toasts, the
 * install flow and closing through Owner. The parallax object follows the fragment lifecycle
 * through onResume, onDestroyView and onDestroy.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.FragmentWallpaperPreviewNewBinding
import com.live.wallpapers.hd.background.domain.models.ToastUi
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.ads.AdRewardUtil.AdRewardResponse
import com.live.wallpapers.hd.background.presentation.ads.showFastRewardedAd
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseFragment
import com.live.wallpapers.hd.background.presentation.base.fragment.ProgressDialog
import com.live.wallpapers.hd.background.presentation.common.resetFullScreenMode
import com.live.wallpapers.hd.background.presentation.common.setFullScreenMode
import com.live.wallpapers.hd.background.presentation.common.toast
import com.live.wallpapers.hd.background.presentation.contracts.WallpaperSet
import com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.utils.Parallax
import com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.vm.WallpaperPreviewViewModel
import com.live.wallpapers.hd.background.presentation.utils.BundleConverter
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.wallpaper.parallax.glrenderer.walpaper.LiveWallpaperService
import org.koin.androidx.viewmodel.ext.android.viewModel

class WallpaperPreviewFragment :
    BaseFragment<FragmentWallpaperPreviewNewBinding>(R.layout.fragment_wallpaper_preview_new) {

    /**
     * Created lazily because requireContext only works once the fragment is attached; it is first
     * touched in onBindView.
     */
    private val parallax: Parallax by lazy { Parallax(requireContext()) }
    private val viewModel: WallpaperPreviewViewModel by viewModel()
    /**
     * Decoded once from the nested bundle stored by create; the result may be null, and null is
     * passed to the view model as is.
     */
    private val wallpaperModel: WallpaperItem.WallpaperModel? by lazy {
        BundleConverter.wallpaperFromBundle(requireArguments().getBundle(ARG_WALLPAPER))
    }

    interface Owner {
        fun onClosePreview()
    }

    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var owner: Owner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The target fragment is checked first. Then this fragment and each ancestor up the
        // parentFragment chain are checked, and the nearest one implementing Owner wins; this
        // class does not implement Owner, so in effect the search starts at the parent. The host
        // activity comes last, and if nothing matches, attaching fails with IllegalStateException.
        owner = targetFragment as? Owner
            ?: generateSequence(this as Fragment) { fragment ->
                if (fragment.parentFragment == null) {
                    // Returning null ends the sequence at the root fragment, where
                    // requireParentFragment would throw.
                    return@generateSequence null
                }
                fragment.requireParentFragment()
            }.mapNotNull { fragment ->
                fragment as? Owner
            }.firstOrNull()
                ?: activity as? Owner
                ?: throw IllegalStateException("No targetFragment, neither parentFragment (or activity) implements listener "+Owner::class.java.simpleName)
    }

    companion object {
        const val TAG = "WALLPAPER_PREVIEW"
        private const val ARG_WALLPAPER = "ARG_WALLPAPER"

        /**
         * Nests the wallpaper bundle under ARG_WALLPAPER so wallpaperModel can read it back after
         * the fragment is recreated.
         */
        fun create(wallpaperBundle: Bundle): WallpaperPreviewFragment {
            return WallpaperPreviewFragment().apply {
                arguments = bundleOf(
                    ARG_WALLPAPER to wallpaperBundle
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.setFullScreenMode()
        // This runs on every onCreate, so recreating the fragment calls loadWallpaper and sends
        // the SHOW_WALLPAPER event again.
        viewModel.loadWallpaper(wallpaperModel = wallpaperModel)
        "SHOW_WALLPAPER".sendEvent(bundleOf("id" to wallpaperModel?.id))
    }


    override fun onBindView() {
        binding {
            setUpButtons()
            parallax.init(container = container)
        }
    }

    override fun onObservable() {
        // The callback is registered with enabled set to false and is removed along with the view
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, false) {
            viewModel.onBackPressed()
        }

        viewModel.wallpaperReady.observe(viewLifecycleOwner) {
            parallax.show()
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading)
                showProgress()
            else
                hideProgress()
        }

        viewModel.setUpWallpaperSystemService.observe(viewLifecycleOwner) {
            startWallpaperActivity()
        }

        viewModel.setUpWallpaperDefaultLoading.observe(viewLifecycleOwner) { loading ->
            if (loading)
                ProgressDialog.showProgressDialog(
                    this@WallpaperPreviewFragment.childFragmentManager,
                    "wallpaper_anim.json"
                )
            else
                ProgressDialog.hideProgressDialog(this@WallpaperPreviewFragment.childFragmentManager)
        }

        viewModel.setUpWallpaperDefaultSuccess.observe(viewLifecycleOwner) {
            toast(R.string.success_set_wallpaper)
        }

        viewModel.wallpaperError.observe(viewLifecycleOwner) { e: Throwable ->
            toast("Application error $e")
        }

        // Both btnBack and the back callback go through viewModel.onBackPressed, so closing always
        // ends here.
        viewModel.backPressed.observe(viewLifecycleOwner) {
            owner.onClosePreview()
        }

        viewModel.showInterstitial.observe(viewLifecycleOwner) {
            Log.d("QQQ", "adLoaded")
        }
        viewModel.toastErrorWallpaper.observe(viewLifecycleOwner) { ui: ToastUi ->
            toast(ui.message)
        }

        viewModel.isActivatedWallpaper.observe(viewLifecycleOwner) {
            setActivatedWallpaper(it)
        }
    }

    /**
     * Premium users always see the setup button and never the ad views. Other users see setup only
     * once the wallpaper is activated. For example, a non-premium user who has not activated it
     * sees setup hidden and the ad button and container shown.
     */
    private fun setActivatedWallpaper(isActivated: Boolean) {
        binding {
            btnSetupWallpaper.isVisible = isActivated || UserBilling.isPremium()
            btnShowAd.isVisible = !isActivated && !UserBilling.isPremium()
            containerAd.isVisible = !isActivated && !UserBilling.isPremium()
        }
    }

    /**
     * Created as a field initializer because activity-result launchers must be registered before
     * the fragment is started; the result itself is ignored.
     */
    private val wallpaperSet = registerForActivityResult(WallpaperSet()) {

    }

    /**
     * Opens the system live-wallpaper chooser for LiveWallpaperService, then clears the current
     * wallpaper, ignoring a SecurityException if clearing is not permitted. It then reports to the
     * view model that the chooser was opened.
     */
    private fun startWallpaperActivity() {
        wallpaperSet.launch(ComponentName(requireContext(), LiveWallpaperService::class.java))
        try {
            WallpaperManager.getInstance(requireContext()).clear()
        } catch (e: SecurityException) {
        }
        viewModel.setWallpaperOpened()
    }

    private fun setUpButtons() {
        binding {
            btnBack.setOnClickListener {
                viewModel.onBackPressed()
            }
            btnSetupWallpaper.setOnClickListener {
                viewModel.setUpWallpaper()
            }
            btnShowAd.setOnClickListener {
                // SUCCESS and ERROR both call onActivateWallpaper, while any other response
                // changes nothing.
                showFastRewardedAd {
                    when (it) {
                        AdRewardResponse.SUCCESS -> viewModel.onActivateWallpaper()
                        AdRewardResponse.ERROR -> viewModel.onActivateWallpaper()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * This hides the setup button even for premium users. hideProgress shows it again whatever
     * state setActivatedWallpaper last applied.
     */
    private fun showProgress() {
        binding {
            btnSetupWallpaper.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            tvProgress.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        binding {
            btnSetupWallpaper.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            tvProgress.visibility = View.GONE
        }
    }

    /**
     * The parallax resumes before the superclass call.
     */
    override fun onResume() {
        parallax.onResume()
        super.onResume()
    }

    /**
     * The parallax was initialised on this view's container in onBindView, so it is cleared
     * together with the view and set up again on the next onBindView.
     */
    override fun onDestroyView() {
        parallax.clear()
        super.onDestroyView()
    }

    /**
     * Undoes the full-screen mode entered in onCreate and releases the parallax for good.
     */
    override fun onDestroy() {
        parallax.onDestroy()
        activity?.resetFullScreenMode()
        super.onDestroy()
    }
}

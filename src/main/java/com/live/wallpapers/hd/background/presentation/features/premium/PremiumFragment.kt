/*
 * Shows a paywall screen with a looping background video, a single-choice list of subscription
 * plans, and buttons to buy, restore or close. Plans arrive through the view model's subItems
 * LiveData and are diffed into subItemAdapter, whose select extension holds the current choice.
 * The buy button passes the first selected plan to onResumeClick. Purchase and restore results
 * come back as LiveData events that show a toast and, on success, pop this fragment. The self
 * banner is stopped when the view binds and resumed in onDestroyView, while the video pauses and
 * restarts with the fragment's lifecycle.
 */
package com.live.wallpapers.hd.background.presentation.features.premium

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.FragmentPremiumBinding
import com.live.wallpapers.hd.background.databinding.ItemSubBinding
import com.live.wallpapers.hd.background.presentation.ads.showFastInterstitialAd
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseFragment
import com.live.wallpapers.hd.background.presentation.base.fragment.ProgressDialog
import com.live.wallpapers.hd.background.presentation.common.toast
import com.live.wallpapers.hd.background.presentation.features.main.getSelfBannerManager
import com.live.wallpapers.hd.background.presentation.features.premium.vm.PremiumViewModel
import com.live.wallpapers.hd.background.presentation.utils.RawUtil
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumFragment : BaseFragment<FragmentPremiumBinding>(R.layout.fragment_premium) {

    private val viewModel: PremiumViewModel by viewModel()
    private val subItemAdapter = ItemAdapter<SubItem>()
    /**
     * Built at construction so that init can attach the select extension and click hooks before
     * any view exists.
     */
    private val subAdapter = FastAdapter.with(subItemAdapter)

    init {
        subAdapter.getSelectExtension().apply {
            isSelectable = true
            // Makes the adapter rebind a row whose selection changes, so its checked state is
            // redrawn.
            selectWithItemUpdate = true
        }
        // Clicking either the item container or its checkbox keeps exactly one plan selected
        subAdapter.addEventHook(object : ClickEventHook<SubItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return ((viewHolder as? BindingViewHolder<*>)?.binding as? ItemSubBinding)?.container
            }

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<SubItem>, item: SubItem) {
                val selectExtension = subAdapter.getSelectExtension()
                // Clearing every selection before toggling means a tap on the already-selected
                // plan selects it again rather than leaving none. For example, with plan 1
                // selected, tapping plan 1 gives plan 1, and tapping plan 2 gives only plan 2.
                selectExtension.deselect()
                selectExtension.toggleSelection(position)
            }
        })
        subAdapter.addEventHook(object : ClickEventHook<SubItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return ((viewHolder as? BindingViewHolder<*>)?.binding as? ItemSubBinding)?.checkbox
            }

            // Same single-choice logic as the container hook, bound to the checkbox so that taps
            // on it also drive the selection.
            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<SubItem>, item: SubItem) {
                val selectExtension = subAdapter.getSelectExtension()
                selectExtension.deselect()
                selectExtension.toggleSelection(position)
            }
        })
    }

    companion object {
        fun create(): PremiumFragment = PremiumFragment()
    }

    override fun onBindView() {
        binding {
            sendEvent("SHOW_PAYWALL")

            getSelfBannerManager().stop()

            // Looping can only be set on the MediaPlayer handed over once preparation finishes.
            video.setOnPreparedListener {  mp ->
                mp.isLooping = true
            }
            video.setVideoURI(RawUtil.formatUri(requireContext(), R.raw.videoforwal))
            video.start()

            rvSubs.adapter = subAdapter

            btnResume.setOnClickListener {
                sendEvent("CLICK_BUY")
                // first() needs at least one selected plan and throws NoSuchElementException on an
                // empty selection.
                viewModel.onResumeClick(requireActivity(), subAdapter.getSelectExtension().selectedItems.first())
            }

            btnRestore.setOnClickListener {
                sendEvent("CLICK_RESTORE")
                viewModel.onRestoreClick()
            }

            btnClose.setOnClickListener {
                sendEvent("CLOSE_PAYWALL")
                // The ad callback is empty, and the back stack is popped right away without
                // waiting for the ad.
                showFastInterstitialAd {}
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onObservable() {
        viewModel.apply {
            subItems.observe(viewLifecycleOwner) {
                // Diffs the new list against the current items and updates only the rows that
                // changed.
                FastAdapterDiffUtil.set(subItemAdapter, it)
            }
            callSuccessPurchase.observe(viewLifecycleOwner) {
                toast(R.string.success_buy)
                parentFragmentManager.popBackStack()
            }
            callSuccessRestore.observe(viewLifecycleOwner) {
                toast(R.string.restore_success)
                parentFragmentManager.popBackStack()
            }
            callEmptyRestore.observe(viewLifecycleOwner) {
                toast(R.string.restore_empty)
            }
            callToast.observe(viewLifecycleOwner) {
                toast(it)
            }
            // The dialog lives in childFragmentManager, so it is tied to this fragment.
            loading.observe(viewLifecycleOwner) {
                if (it) {
                    ProgressDialog.showProgressDialog(childFragmentManager, "wallpaper_anim.json")
                } else {
                    ProgressDialog.hideProgressDialog(childFragmentManager)
                }
            }
        }
    }

    override fun onResume() {
        // Restarts the video that onPause paused.
        binding.video.start()
        super.onResume()
    }

    override fun onPause() {
        binding.video.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Undoes the banner stop made in onBindView.
        getSelfBannerManager().resume()
        super.onDestroyView()
    }
}

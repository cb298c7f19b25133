/*
 * Hosts the category pager with its tabs and overlays a wallpaper preview, a paywall and rate
 * dialogs on top of it. Pages and tab titles come from the view model's category list through
 * CategoryAdapter. Preview requests arrive through the owner interfaces and add or remove a single
 * tagged child fragment, pausing or resuming the banner manager. Rate dialogs follow view model
 * LiveData, while the paywall follows a billing flow collected per view.
 */
package com.live.wallpapers.hd.background.presentation.features.category.old.adapter

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.FragmentCategoryBinding
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseFragment
import com.live.wallpapers.hd.background.presentation.features.category.old.adapter.vm.CategoryViewModel
import com.live.wallpapers.hd.background.presentation.features.main.getSelfBannerManager
import com.live.wallpapers.hd.background.presentation.features.premium.PremiumFragment
import com.live.wallpapers.hd.background.presentation.features.rate.FineRateDialog
import com.live.wallpapers.hd.background.presentation.features.rate.RateDialog
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperOwner
import com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.WallpaperPreviewFragment
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryFragment :
    BaseFragment<FragmentCategoryBinding>(R.layout.fragment_category),
    WallpaperOwner,
    WallpaperPreviewFragment.Owner, RateDialog.Owner {

    companion object {
        fun create(): CategoryFragment = CategoryFragment()
    }

    private val viewModel by viewModel<CategoryViewModel>()

    private lateinit var categoryAdapter: CategoryAdapter

    override fun onBindView() = binding {
        sendEvent("SHOW_MAIN_SCREEN")
        // Keeps up to three pages on each side alive, so neighbouring category lists are not
        // rebuilt while swiping.
        viewPager.offscreenPageLimit = 3
        // A new adapter is made for each view, bound to the view lifecycle, and the category list
        // is loaded before the adapter is attached.
        categoryAdapter =
            CategoryAdapter(childFragmentManager, viewLifecycleOwner.lifecycle).apply {
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                set(viewModel.getData())
            }
        viewPager.adapter = categoryAdapter
        viewPager.isSaveEnabled = true
        // Tab titles are read from the adapter, so the pager must already have its adapter when
        // attach runs.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = categoryAdapter.category(position)
        }.attach()

        // Open the paywall whenever billing requests it, one collector per view
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Each emission replaces the content of fragmentContainerView with a new
            // PremiumFragment and adds the change to the back stack, so Back returns to the pager.
            UserBilling.showPayWall.collect {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainerView, PremiumFragment.create())
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // Registered once per fragment instance, with the fragment as lifecycle owner; the
            // rate dialog gets this fragment as its owner so it can call onFineRate back.
            showRateDialog.observe(this@CategoryFragment) {
                RateDialog.create(this@CategoryFragment).show(parentFragmentManager, null)
            }
            showFineRateDialog.observe(this@CategoryFragment) {
                FineRateDialog.create().show(parentFragmentManager, null)
            }
        }
    }

    override fun onOpenPreviewWallpaper(wallpaperBundle: Bundle) {
        // The tag check stops a second tap from stacking another preview while one is open.
        if (childFragmentManager.findFragmentByTag("WALLPAPER_PREVIEW") != null) return
        // The banner stays stopped while the preview covers the screen, and both close paths
        // resume it.
        getSelfBannerManager().stop()
        childFragmentManager
            .beginTransaction()
            .add(
                R.id.fragmentContainerView,
                WallpaperPreviewFragment.create(wallpaperBundle),
                "WALLPAPER_PREVIEW",
            )
            .commit()
        viewModel.onOpenPreviewer()
    }

    /**
     * Resumes the banner and removes the preview without telling the view model, unlike
     * onClosePreview; with no preview open, only the banner changes.
     */
    override fun onClosePreviewWallpaper() {
        getSelfBannerManager().resume()
        childFragmentManager
            .findFragmentByTag("WALLPAPER_PREVIEW")
            ?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    override fun onClosePreview() {
        getSelfBannerManager().resume()
        viewModel.onClosePreviewer()
        childFragmentManager
            .findFragmentByTag("WALLPAPER_PREVIEW")
            ?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    override fun onFineRate() {
        viewModel.onFineRate()
    }
}

/*
 * Shows a vertical list of wallpaper categories and sends each tap to an external store page, a
 * wallpaper list or a premium handler in the view model. onBindView attaches the adapter and fills
 * it from the repository, while the view model's items LiveData can also replace the same list, so
 * whichever arrives last is what is shown. The shared banner manager is stopped while this list or
 * a preview is in front, and resumed when navigating to a wallpaper list or closing a preview. The
 * preview overlay is found by the tag "WALLPAPER_PREVIEW", which keeps at most one instance added
 * at a time.
 */
package com.live.wallpapers.hd.background.presentation.features.category.tab_vertical

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.FragmentCategoryVerticalBinding
import com.live.wallpapers.hd.background.databinding.ItemCategoryBinding
import com.live.wallpapers.hd.background.domain.models.CategoryModel
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository
import com.live.wallpapers.hd.background.presentation.ads.AdNativeUtil
import com.live.wallpapers.hd.background.presentation.ads.showFastInterstitialAd
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseFragment
import com.live.wallpapers.hd.background.presentation.features.category.old.adapter.vm.CategoryViewModel
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.CategoryItem
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.PremiumAdItem
import com.live.wallpapers.hd.background.presentation.features.main.getSelfBannerManager
import com.live.wallpapers.hd.background.presentation.features.rate.FineRateDialog
import com.live.wallpapers.hd.background.presentation.features.rate.RateDialog
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperFragment
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperOwner
import com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.WallpaperPreviewFragment
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryVerticalFragment :
    BaseFragment<FragmentCategoryVerticalBinding>(R.layout.fragment_category_vertical),
    WallpaperOwner, WallpaperPreviewFragment.Owner,
    RateDialog.Owner {

    /**
     * Injected lazily by Koin and first read inside fillCategories.
     */
    private val categoryRepository: ICategoryRepository by inject()

    /**
     * Typed as GenericItem so CategoryItem and PremiumAdItem rows can share one list.
     */
    private val categoryItemAdapter = ItemAdapter<GenericItem>()
    private val categoryAdapter = FastAdapter.with(categoryItemAdapter)

    companion object {
        fun create(): CategoryVerticalFragment {
            return CategoryVerticalFragment()
        }
    }

    init {
        // The lambda reads viewModel only when invoked, so the delegate declared further down is
        // initialized by then. Returning false reports the click as not consumed.
        categoryAdapter.onClickListener = { _, _, item, _ ->
            (item as? PremiumAdItem)?.let { viewModel.onPremiumClick(requireActivity(), it.model) }
            false
        }
        categoryAdapter.addEventHook(object : ClickEventHook<CategoryItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                // Makes the whole row root the click target for category bindings; any other
                // holder keeps the default binding.
                return if (viewHolder is BindingViewHolder<*> && viewHolder.binding is ItemCategoryBinding) {
                    viewHolder.binding.root
                } else super.onBind(viewHolder)
            }

            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                // Category items only react to clicks on their root view
                if (viewHolder is BindingViewHolder<*> && viewHolder.binding is ItemCategoryBinding) {
                    return null
                }
                return super.onBindMany(viewHolder)
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<CategoryItem>,
                item: CategoryItem
            ) {
                // Some categories link to external apps instead of a wallpaper list
                if (item.model.id == "jesus") {
                    // The analytics event is sent before leaving the app, so it is recorded even
                    // if the external screen takes over.
                    sendEvent("APP_OPEN_JESUS")
                    openGooglePlayJesus()
                } else if (item.model.id == "islam") {
                    sendEvent("APP_OPEN_ISLAM")
                    openIslam()
                } else {
                    // The interstitial is requested before the fragment transaction, so the ad and
                    // the wallpaper list open together.
                    showFastInterstitialAd()
                    onOpenWallpaper(item.model)
                }
            }
        })
    }

    /**
     * Opens a fixed web link with whatever activity handles ACTION_VIEW for it.
     */
    private fun openIslam() {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://redirect.appmetrica.yandex.com/serve/YOUR_TRACKING_LINK_ID"))
        )
    }

    private fun openGooglePlayJesus() {
        // Tries the store app through the market: scheme first. If no activity handles that
        // scheme, it falls back to the same listing as a web URL.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.live.wallpapers.jesus.background"))
            )
        }
        catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.live.wallpapers.jesus.background"))
            )
        }
    }

    /**
     * Koin view model scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel: CategoryViewModel by viewModel<CategoryViewModel>()


    override fun onBindView() {
        binding {
            // The banner stays stopped while the category list is visible.
            getSelfBannerManager().stop()

            // Starts loading the native ad before the list is filled, presumably for the
            // PremiumAdItem rows.
            AdNativeUtil.loadAd()
            rvCategories.adapter = categoryAdapter
            fillCategories()
        }
    }

    private fun fillCategories() {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the load is cancelled if the fragment is destroyed. set
            // replaces the whole list rather than appending to it.
            categoryItemAdapter.set(CategoryItem.Factory.create(categoryRepository.getData()))
        }
    }

    override fun onObservable() {
        viewModel.showRateDialog.observe(this) {
            // Passes this fragment as the dialog's owner so that onFineRate is called back here.
            RateDialog.create(this@CategoryVerticalFragment).show(parentFragmentManager, null)
        }
        viewModel.showFineRateDialog.observe(this) {
            FineRateDialog.create().show(parentFragmentManager, null)
        }
        viewModel.items.observe(this) {
            // Replaces the repository-loaded list; the later of the two writes wins.
            categoryItemAdapter.set(it)
        }
    }

    private fun onOpenWallpaper(category: CategoryModel) {
        getSelfBannerManager().resume()
        parentFragmentManager.beginTransaction()
            .replace(R.id.hostFragment, WallpaperFragment.create(category, true).apply {
                setTargetFragment(this@CategoryVerticalFragment, 0)
            })
            .addToBackStack(null)
            .commit()
    }

    override fun onOpenPreviewWallpaper(wallpaperBundle: Bundle) {
        // Guards against adding a second preview on repeated calls, but onOpenPreviewer still runs
        // every time.
        if (parentFragmentManager.findFragmentByTag("WALLPAPER_PREVIEW") == null) {
            getSelfBannerManager().stop()
            parentFragmentManager.beginTransaction()
                .add(
                    R.id.hostFragment,
                    WallpaperPreviewFragment.create(wallpaperBundle).apply {
                        setTargetFragment(this@CategoryVerticalFragment, 0)
                    }, "WALLPAPER_PREVIEW",
                ).commit()
        }
        viewModel.onOpenPreviewer()
    }

    override fun onClosePreviewWallpaper() {
        getSelfBannerManager().resume()
        // Unlike onClosePreview, this path removes the preview without notifying the view model.
        parentFragmentManager.findFragmentByTag("WALLPAPER_PREVIEW")?.let {
            parentFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onClosePreview() {
        getSelfBannerManager().resume()
        parentFragmentManager.findFragmentByTag("WALLPAPER_PREVIEW")?.let {
            parentFragmentManager.beginTransaction().remove(it).commit()
        }
        // Tells the view model the preview closed, after the fragment has been removed.
        viewModel.onClosePreviewer()
    }

    override fun onFineRate() {
        viewModel.onFineRate()
    }
}

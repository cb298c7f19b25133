/*
 * Shows a paged grid of wallpapers for one category, asks for more pages as the user scrolls, and
 * passes taps on a wallpaper to an owner found when the fragment attaches. The category name and
 * toolbar flag are stored as arguments by create and read back by category(), and the view model
 * is built with that category. onBindView wires the toolbar, the retry button and a three-column
 * grid in which banner items take a full row. onObservable maps each Page from the view model onto
 * the progress, error and list states, and feeds each page's size back to the scroll listener. A
 * Toolbar extension at the end tints the navigation button.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.size
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.common.dirtyLog
import com.live.wallpapers.hd.background.databinding.FragmentWallpaperBinding
import com.live.wallpapers.hd.background.domain.features.wallpaper.NoDataAvailable
import com.live.wallpapers.hd.background.domain.features.wallpaper.Page
import com.live.wallpapers.hd.background.domain.models.CategoryModel
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.base.adapter.PaginationScrollListener
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseFragment
import com.live.wallpapers.hd.background.presentation.features.premium.PremiumFragment
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.adapter.WallpaperAdapter
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.vm.WallpaperViewModel
import com.live.wallpapers.hd.background.presentation.utils.BundleConverter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WallpaperFragment :
    BaseFragment<FragmentWallpaperBinding>(R.layout.fragment_wallpaper),
    WallpaperHandler {

    /**
     * Assigned in onAttach. Because it is lateinit, any use before attach throws.
     */
    private lateinit var wallpaperOwner: WallpaperOwner

    private val wallpaperAdapter = WallpaperAdapter(this)

    /**
     * The category is read from the arguments only when viewModel is first used, so the arguments
     * set by create must already be in place by then.
     */
    val viewModel by viewModel<WallpaperViewModel>() {
        parametersOf(category())
    }

    /**
     * Starts at 25 items per page. Each Page.Data replaces this with its paginationPageCount, and
     * the callback asks the view model for the following page.
     */
    private val paginationScrollListener = PaginationScrollListener(
        pageSize = 25,
        callback = {
            viewModel.fetchNextPage()
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Look up the owner: target fragment first, then the parent chain, then the activity
        var owner: WallpaperOwner? = targetFragment as? WallpaperOwner
        // If no owner is found in any of the three places, the throw below stops the attach.
        if (owner == null) {
            var fragment: Fragment = this
            // Climbs the whole parent chain and stops at the first ancestor that implements
            // WallpaperOwner. Parents that do not implement it are passed over rather than ending
            // the search.
            while (fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is WallpaperOwner) {
                    owner = fragment
                    break
                }
            }
            if (owner == null) {
                owner = activity as? WallpaperOwner
            }
        }
        wallpaperOwner = owner
            ?: throw IllegalStateException("No targetFragment, neither parentFragment (or activity) implements listener ${WallpaperOwner::class.java.simpleName}")
    }

    override fun onBindView() = binding {
        // The toolbar stays hidden unless create was called with isWithToolbar = true.
        toolbar.isVisible = requireArguments().getBoolean(ARG_IS_WITH_TOOLBAR)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.white))
        toolbar.setOnMenuItemClickListener {
            openPayWall()
            true
        }
        toolbar.title = category()

        // Each toolbar menu item is visible only while the billing flow reports true. The
        // collection is tied to the view lifecycle, so it ends when the view is destroyed.
        UserBilling.isInitFlow()
            .onEach {
                dirtyLog("IsInitBilling = ${it}, ${toolbar.menu.size}")
                for (i in 0 until toolbar.menu.size) {
                    toolbar.menu.getItem(i).isVisible = it
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        btnTryAgain.setOnClickListener {
            onTryAgainFetchWallpaper()
        }

        listWallpapers.adapter = wallpaperAdapter
        (listWallpapers.layoutManager as GridLayoutManager).apply {
            spanCount = 3

            // With three columns, a banner's span of 3 fills a row by itself. For example,
            // wallpapers at positions 0–2 share one row and a banner at position 3 takes the whole
            // next row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // - banner: span size 3
                    // - not banner: span size 1
                    return if (wallpaperAdapter.itemIsBanner(position)) 3 else 1
                }
            }
        }
        listWallpapers.setHasFixedSize(true)
        listWallpapers.addOnScrollListener(paginationScrollListener)
    }

    /**
     * Replaces the content of hostFragment with the premium screen. Adding to the back stack lets
     * Back return to this list.
     */
    private fun openPayWall() = parentFragmentManager.beginTransaction()
        .replace(R.id.hostFragment, PremiumFragment.create())
        .addToBackStack(null)
        .commit()

    override fun onObservable() = with(viewModel) {
        wallpapersLiveData.observe(viewLifecycleOwner) { page ->
            when (page) {
                is Page.Data -> {
                    setSuccessScreenState()
                    wallpaperAdapter.setItems(page.items)
                    // The new page size is set before loaded() so the next load threshold uses it.
                    paginationScrollListener.pageSize = page.paginationPageCount
                    paginationScrollListener.loaded()
                }

                is Page.Failure -> when (page.error) {
                    is NoDataAvailable -> {
                        setSuccessScreenState()
                        // NoDataAvailable is handled as the end of the list: the progress bar is
                        // hidden, items already shown stay, and the listener is disabled so
                        // scrolling asks for no more pages.
                        paginationScrollListener.disable()
                    }

                    else -> {
                        // Any other error shows the error container, whose retry button calls
                        // fetchCurrentPage.
                        setErrorScreenState()
                    }
                }

                is Page.Loading -> setLoadingScreenState()

                else -> Unit
            }
        }

        // Finds the list entry whose id matches the updated wallpaper, copies its activated flag
        // onto that entry and returns it to change. If no entry matches, null is returned.
        wallpaperUpdateLiveData.observe(viewLifecycleOwner) { item ->
            wallpaperAdapter.change { list ->
                val itemFromList = list.find { it is WallpaperItem.WallpaperModel && it.id == item.id }
                if (itemFromList is WallpaperItem.WallpaperModel) {
                    itemFromList.activated = item.activated
                }

                return@change itemFromList
            }
        }

        // Once the user is premium the paywall item is gone for the rest of this view.
        isPremium.observe(viewLifecycleOwner) {
            if (it) binding.toolbar.menu.clear()
        }

        Unit
    }

    private fun setLoadingScreenState() = binding {
        circularProgressBar.visibility = View.VISIBLE
        errorContainer.visibility = View.GONE
    }

    private fun setSuccessScreenState() {
        binding().circularProgressBar.visibility = View.GONE
    }

    private fun setErrorScreenState() = binding {
        circularProgressBar.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
    }

    override fun onClickWallpaper(wallpaper: WallpaperItem.WallpaperModel) = openPreviewWallpaper(wallpaper)

    override fun onTryAgainFetchWallpaper() = viewModel.fetchCurrentPage()

    /**
     * The model is turned into a Bundle, so the owner receives only what BundleConverter puts in
     * it.
     */
    private fun openPreviewWallpaper(wallpaper: WallpaperItem.WallpaperModel) = wallpaperOwner.onOpenPreviewWallpaper(BundleConverter.wallpaperBundleOf(wallpaper))

    /**
     * Throws if the fragment was built without the category argument, for example when create was
     * not used.
     */
    fun category(): String = requireArguments().getString(ARG_CATEGORY, null)
        ?: throw IllegalStateException("category can't be null")

    companion object {

        private const val ARG_CATEGORY = "ARG_CATEGORY"
        private const val ARG_IS_WITH_TOOLBAR = "ARG_IS_WITH_TOOLBAR"

        // Only category.name is stored, and that name is also used as the toolbar title.
        fun create(
            category: CategoryModel,
            isWithToolbar: Boolean = false
        ) = WallpaperFragment().apply {
            arguments = bundleOf(
                ARG_CATEGORY to category.name,
                ARG_IS_WITH_TOOLBAR to isWithToolbar
            )
        }
    }
}

/*
Extension function to set the navigation icon color on the Toolbar
*/
fun Toolbar.setNavigationIconColor(@ColorInt color: Int) {
    // Iterate through the Toolbar's child views to find the navigation button
    this.children.forEach {
        if (it is AppCompatImageButton) { // Check if the view is an AppCompatImageButton
            it.imageTintList = ColorStateList.valueOf(color) // Set the tint color
            it.refreshDrawableState() // Refresh the drawable to apply the color change
        }
    }
}

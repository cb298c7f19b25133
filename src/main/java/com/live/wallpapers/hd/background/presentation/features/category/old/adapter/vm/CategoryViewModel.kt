/*
 * Builds the list shown on a category screen and exposes it through LiveData. In init, two
 * coroutines run side by side in viewModelScope. One turns repository categories into category
 * items, places a premium subscription ad for non-premium users, spreads native ad items through
 * the list and publishes it. The other removes the premium ad whenever the premium flow reports
 * true. Counting opened previewers drives a one-time rate dialog.
 */
package com.live.wallpapers.hd.background.presentation.features.category.old.adapter.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpapers.hd.background.data.datasources.UserInfoDataSource
import com.live.wallpapers.hd.background.domain.models.CategoryModel
import com.live.wallpapers.hd.background.domain.models.PremiumSub
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository
import com.live.wallpapers.hd.background.domain.repositories.ISubRepository
import com.live.wallpapers.hd.background.presentation.PurchaseResultListener
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.common.SingleLiveEvent
import com.live.wallpapers.hd.background.presentation.common.asLiveData
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.CategoryItem
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.NativeItem
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.PremiumAdItem
import com.mikepenz.fastadapter.IItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CategoryViewModel(
    private val categoryRepository: ICategoryRepository,
    private val subRepository: ISubRepository,
    private val userInfoDataSource: UserInfoDataSource
) : ViewModel() {
    /**
     * Only ever incremented. onClosePreviewer checks for exactly 2, so once a third previewer
     * opens the check can no longer pass.
     */
    private var openPreviewerCounter = 0

    private val _showRateDialog = SingleLiveEvent<Unit>()
    val showRateDialog: LiveData<Unit> = _showRateDialog.asLiveData()

    private val _showFineRateDialog = SingleLiveEvent<Unit>()
    val showFineRateDialog: LiveData<Unit> = _showFineRateDialog.asLiveData()

    private val _items = MutableLiveData<List<IItem<out RecyclerView.ViewHolder>>>()
    val items = _items.asLiveData()

    fun getData(): List<CategoryModel> = categoryRepository.getData()

    fun onOpenPreviewer() {
        openPreviewerCounter++
    }

    // The rate dialog is offered once, when the second opened previewer is closed
    fun onClosePreviewer() {
        if (openPreviewerCounter == 2 && !userInfoDataSource.isShownRate()) {
            _showRateDialog.call()
            // Storing the flag in userInfoDataSource stops the dialog from showing again on later
            // calls.
            userInfoDataSource.setShownRate(true)
        }
    }

    fun onFineRate() {
        _showFineRateDialog.call()
    }

    fun onPremiumClick(activity: FragmentActivity, item: PremiumSub) {
        // Both callbacks are empty, so this list reacts to a purchase only through isPremiumFlow,
        // which init collects.
        UserBilling.purchase(activity, item.sku, object : PurchaseResultListener {
            override fun onSuccess() {
            }

            override fun onError(message: String) {}
        })
    }

    init {
        viewModelScope.launch {

            launch {
                UserBilling.isPremiumFlow().collect {
                    // Republishes a copy of the current list without PremiumAdItem. If nothing has
                    // been published yet, this publishes an empty list.
                    if (it) _items.value = items.value.orEmpty().toMutableList()
                        .apply { removeAll { it is PremiumAdItem } }
                }
            }

            launch {
                try {
                    val categoryItems = CategoryItem.Factory.create(categoryRepository.getData())
                    val premiumItem = if (!UserBilling.isPremium) {
                        // Uses the subscription whose sku matches PREMIUM_SKU. If none matches, no
                        // premium ad is shown.
                        subRepository.fetchAll().firstOrNull { it.sku == PREMIUM_SKU }
                            ?.let { PremiumAdItem(it) }
                    } else {
                        null
                    }
                    // One native ad per three categories, at least one
                    val nativeItems =
                        List((categoryItems.size / 3).let { if (it > 0) it else 1 }) { NativeItem() }

                    val items = ArrayList<IItem<out RecyclerView.ViewHolder>>()
                    items.addAll(categoryItems)
                    // Index 4 needs at least four categories. With fewer, add throws and the catch
                    // leaves the list unpublished.
                    premiumItem?.let { items.add(4, premiumItem) }

                    // A single native ad goes at the end. Otherwise ads go at 3, 6, 9 in order,
                    // and each insert shifts later items. For example, 9 categories plus the
                    // premium ad put natives at 3, 6 and 9, with the premium ad at 5.
                    nativeItems.takeIf { it.size == 1 }?.let { items.add(nativeItems.first()) }
                        ?: nativeItems.forEachIndexed { index, nativeItem ->
                            items.add((index + 1) * 3, nativeItem)
                        }
                    _items.value = items
                } catch (t: Throwable) {
                    // Any repository or insertion failure is only printed, and items keeps its
                    // earlier value.
                    t.printStackTrace()
                }
            }
        }
    }

    companion object {
        private const val PREMIUM_SKU = "trial_30_3_15"
    }
}

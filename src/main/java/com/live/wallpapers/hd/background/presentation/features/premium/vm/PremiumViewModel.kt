/*
 * Holds the premium screen's state. On creation it loads the plans from the repository, wraps each
 * in a SubItem and preselects one. Purchase and restore are handed to UserBilling, and their
 * outcomes reach the screen as one-shot LiveData events. Each public field is a read-only view
 * over a private mutable holder.
 */
package com.live.wallpapers.hd.background.presentation.features.premium.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.wallpapers.hd.background.domain.repositories.ISubRepository
import com.live.wallpapers.hd.background.presentation.PurchaseResultListener
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.common.SingleLiveEvent
import com.live.wallpapers.hd.background.presentation.common.asLiveData
import com.live.wallpapers.hd.background.presentation.features.premium.SubItem
import kotlinx.coroutines.launch

class PremiumViewModel(
    private val subRepository: ISubRepository
) : ViewModel() {

    private val _subItems = MutableLiveData<List<SubItem>>()
    val subItems: LiveData<List<SubItem>> = _subItems.asLiveData()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading.asLiveData()

    private val _callSuccessPurchase = SingleLiveEvent<Unit>()
    val callSuccessPurchase: LiveData<Unit> = _callSuccessPurchase.asLiveData()

    private val _callEmptyRestore = SingleLiveEvent<Unit>()
    val callEmptyRestore: LiveData<Unit> = _callEmptyRestore.asLiveData()

    private val _callSuccessRestore = SingleLiveEvent<Unit>()
    val callSuccessRestore: LiveData<Unit> = _callSuccessRestore.asLiveData()

    private val _callToast = SingleLiveEvent<String>()
    val callToast: LiveData<String> = _callToast.asLiveData()

    init {
        // A failure in fetch or in mapping leaves subItems without a value and only sets the toast
        // text.
        viewModelScope.launch {
            try {
                // Preselect the first plan marked as famous
                _subItems.value = subRepository.fetch().map {
                    SubItem(model = it)
                }.also {
                    // The also block runs before the assignment, so observers already receive the
                    // list with its selection set. If no plan is famous, nothing is preselected.
                    it.firstOrNull {
                        it.model.famous
                    }?.isSelected = true
                }
            } catch (error: Throwable) {
                // The message falls back from the localized message to the raw message, then to
                // fixed text, so the toast always gets a string.
                _callToast.value = error.localizedMessage ?: error.message ?: "Unknown error"
            }
        }
    }

    fun onResumeClick(activity: FragmentActivity, item: SubItem) {
        // The purchase is keyed by the selected plan's sku. Success fires the purchase event, and
        // an error message goes straight to the toast.
        UserBilling.purchase(activity, item.model.sku, object : PurchaseResultListener {
            override fun onSuccess() {
                _callSuccessPurchase.call()
            }

            override fun onError(message: String) {
                _callToast.value = message
            }
        })
    }

    fun onRestoreClick() {
        viewModelScope.launch {
            // The loading flag brackets the sync call, so the screen can show progress while it
            // runs.
            _loading.value = true
            UserBilling.syncPremium()
            _loading.value = false
            // The outcome is read from UserBilling.isPremium after the sync: premium fires the
            // success event, otherwise the empty-restore event.
            if (UserBilling.isPremium) _callSuccessRestore.call() else _callEmptyRestore.call()
        }
    }
}

/*
 * Turns page requests for one category into a stream of wallpaper pages and tracks activation
 * changes for wallpaper items. Page numbers pushed into a replaying shared flow are mapped by the
 * fetch use case into pages, which are shared lazily in the view model scope and exposed as
 * LiveData. Activation results from the write use case's notifier and from activateWallpaper both
 * go into one nullable LiveData that is exposed through nonNull.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.features.wallpaper.FetchParams
import com.live.wallpapers.hd.background.domain.features.wallpaper.Page
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperFetchUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.info.WallpaperInfoWriteUseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperInfo
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.common.NonNullMediatorLiveData
import com.live.wallpapers.hd.background.presentation.common.asLiveData
import com.live.wallpapers.hd.background.presentation.common.nonNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class WallpaperViewModel(
    wallpaperFetchUseCase: WallpaperFetchUseCase,
    category: String,
    private val wallpaperInfoWriteUseCase: WallpaperInfoWriteUseCase
) : ViewModel() {
    /**
     * The replay size is Int.MAX_VALUE, so every page number emitted so far is replayed to a new
     * collector, and tryEmit in init cannot fail for lack of buffer space.
     */
    private val _pageState = MutableSharedFlow<Int>(Int.MAX_VALUE)
    /**
     * Starts at 0, so the first fetchNextPage call requests page 1.
     */
    var currentPage: Int = 0

    /**
     * Lazily starts the upstream at the first subscriber and keeps it running for the scope, and
     * the unbounded replay hands a returning observer every page loaded so far rather than only
     * the latest one.
     */
    val wallpapersLiveData: LiveData<Page> = wallpaperFetchUseCase(
        params = FetchParams(
            page = _pageState,
            limit = 25,
            category = category,
        )
    ).shareIn(viewModelScope, SharingStarted.Lazily, Int.MAX_VALUE)
        .asLiveData()

    private val _wallpaperUpdateLiveData = MutableLiveData<WallpaperInfo?>(null)
    val wallpaperUpdateLiveData: NonNullMediatorLiveData<WallpaperInfo> =
        _wallpaperUpdateLiveData.asLiveData().nonNull()

    val isPremium: LiveData<Boolean> = UserBilling.isPremiumFlow().asLiveData()

    init {
        // Seed the page flow with the initial page; the replay buffer keeps it for late collectors
        _pageState.tryEmit(currentPage)
        subscribeToWriteUpdates()
    }

    private fun subscribeToWriteUpdates() {
        // The notifier is reached through the class rather than the injected instance, so writes
        // made by any holder of that notifier also update this LiveData.
        WallpaperInfoWriteUseCase.notifier.onEach {
            _wallpaperUpdateLiveData.value = it
        }.launchIn(viewModelScope)
    }

    fun fetchNextPage() {
        viewModelScope.launch {
            currentPage += 1
            _pageState.emit(currentPage)
        }
    }

    /**
     * Emits the unchanged page number again, so the fetch flow receives a repeat request for the
     * same page.
     */
    fun fetchCurrentPage() {
        viewModelScope.launch {
            _pageState.emit(currentPage)
        }
    }

    fun activateWallpaper(wallpaperModel: WallpaperItem.WallpaperModel) {
        viewModelScope.launch {
            when (
                val response =
                    wallpaperInfoWriteUseCase(
                        params =
                            WallpaperInfo(
                                id = wallpaperModel.id,
                                activated = true,
                            ),
                    )
            ) {
                is Success -> {
                    // Setting value needs the main thread, which viewModelScope uses by default.
                    _wallpaperUpdateLiveData.value = response.data
                }

                // A failed write leaves the LiveData unchanged.
                is Failure -> {}
            }
        }
    }
}

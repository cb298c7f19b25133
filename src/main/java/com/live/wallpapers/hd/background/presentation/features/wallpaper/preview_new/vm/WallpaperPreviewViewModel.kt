/*
 * Drives a wallpaper preview screen and exposes its state and one-shot signals as LiveData.
 * loadWallpaper must run first: it stores the model, checks parallax support, then runs parallax
 * setup and publishes the ready, loading, activation and toast values. setUpWallpaper later
 * branches on the stored parallax status. It either asks the screen to open the system wallpaper
 * service or applies the wallpaper through WallpaperSetUseCase. The back and interstitial signals
 * come from onBackPressed and from successful opening or applying.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.vm

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.features.parallax.ParallaxCheckUpUseCase
import com.live.wallpapers.hd.background.domain.features.parallax.ParallaxSetUpUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperIncreaseDownloadUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperSetUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.info.WallpaperInfoWriteUseCase
import com.live.wallpapers.hd.background.domain.models.ParallaxException
import com.live.wallpapers.hd.background.domain.models.ParallaxStatus
import com.live.wallpapers.hd.background.domain.models.ToastUi
import com.live.wallpapers.hd.background.domain.models.WallpaperInfo
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.common.SingleLiveEvent
import com.live.wallpapers.hd.background.presentation.common.asLiveData
import com.live.wallpapers.hd.background.presentation.utils.SdkUtils
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import kotlinx.coroutines.launch

class WallpaperPreviewViewModel(
    private val wallpaperIncreaseDownloadUseCase: WallpaperIncreaseDownloadUseCase,
    private val wallpaperSetUseCase: WallpaperSetUseCase,
    private val parallaxSetUpUseCase: ParallaxSetUpUseCase,
    private val parallaxCheckUpUseCase: ParallaxCheckUpUseCase,
    private val wallpaperInfoWriteUseCase: WallpaperInfoWriteUseCase
) : ViewModel() {

    private val _backPressed = SingleLiveEvent<Unit>()
    val backPressed: LiveData<Unit> = _backPressed.asLiveData()

    private val _showInterstitial = SingleLiveEvent<Unit>()
    val showInterstitial: LiveData<Unit> = _showInterstitial.asLiveData()

    /**
     * A plain MutableLiveData keeps its last value, so an observer that attaches later still sees
     * that the wallpaper is ready.
     */
    private val _wallpaperReady = MutableLiveData<Unit>()
    val wallpaperReady: LiveData<Unit> = _wallpaperReady.asLiveData()

    private val _wallpaperError = SingleLiveEvent<Throwable>()
    val wallpaperError: LiveData<Throwable> = _wallpaperError.asLiveData()

    /**
     * Starts as true, so the screen shows loading until parallax setup finishes with either
     * success or failure.
     */
    private val _loading = MutableLiveData<Boolean>(true)
    val loading: LiveData<Boolean> = _loading.asLiveData()

    private val _setUpWallpaperSystemService = SingleLiveEvent<Unit>()
    val setUpWallpaperSystemService: LiveData<Unit> = _setUpWallpaperSystemService.asLiveData()

    private val _setUpWallpaperDefaultLoading = SingleLiveEvent<Boolean>()
    val setUpWallpaperDefaultLoading: LiveData<Boolean> =
        _setUpWallpaperDefaultLoading.asLiveData()

    private val _setUpWallpaperDefaultSuccess = SingleLiveEvent<Unit>()
    val setUpWallpaperDefaultSuccess: LiveData<Unit> =
        _setUpWallpaperDefaultSuccess.asLiveData()

    private val _toastErrorWallpaper = SingleLiveEvent<ToastUi>()
    val toastErrorWallpaper: LiveData<ToastUi> = _toastErrorWallpaper.asLiveData()

    private val _isActivatedWallpaper = MutableLiveData<Boolean>()
    val isActivatedWallpaper: LiveData<Boolean> = _isActivatedWallpaper.asLiveData()

    /**
     * Set only by setWallpaperOpened, and afterwards it stops onBackPressed from requesting an
     * interstitial.
     */
    private var wallpaperOpened: Boolean = false

    /**
     * Assigned only when loadWallpaper gets a non-null model, and every other method reads it, so
     * calling them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var wallpaperModel: WallpaperItem.WallpaperModel

    private var layouts: List<String>?=null
    /**
     * Stays null until a parallax check succeeds, and while it is null setUpWallpaper returns
     * without doing anything.
     */
    private var parallaxStatus: ParallaxStatus? = null

    /**
     * The back signal is raised after the download-count use case returns, whatever it returned.
     */
    fun setWallpaperOpened() {
        wallpaperOpened = true
        viewModelScope.launch {
            wallpaperIncreaseDownloadUseCase(wallpaperModel)
            _backPressed.call()
        }
    }

    fun onBackPressed() {
        // Back is always signalled, and the interstitial is requested first only if the wallpaper
        // was never opened.
        if (!wallpaperOpened) _showInterstitial.call()
        _backPressed.call()
    }


    fun setUpWallpaper() {
        viewModelScope.launch {
            // Copies the field into a local val so the when below can smart-cast it.
            val parallaxStatus =
                this@WallpaperPreviewViewModel.parallaxStatus ?: return@launch
            when (parallaxStatus) {
                is ParallaxStatus.Success -> _setUpWallpaperSystemService.call()
                is ParallaxStatus.Error -> {
                    // RVSUnavailable is handled like Success and sends the screen to the system
                    // service, so only other errors reach the fallback below.
                    if (parallaxStatus.parallaxException == ParallaxException.RVSUnavailable) {
                        _setUpWallpaperSystemService.call()
                        return@launch
                    }
                    // Fallback path: the loading flag brackets the direct set call and is cleared
                    // on both Success and Failure.
                    _setUpWallpaperDefaultLoading.value = true
                    when (val response = wallpaperSetUseCase(wallpaperModel)) {
                        is Success -> {
                            _setUpWallpaperDefaultLoading.value = false
                            _setUpWallpaperDefaultSuccess.call()
                            // After a successful direct set, the screen is also told to go back.
                            _backPressed.call()
                        }
                        is Failure -> response.exception.also {
                            _setUpWallpaperDefaultLoading.value = false
                            _wallpaperError.value = it
                        }
                    }
                    // Both logging calls run after the fallback whether it succeeded or failed,
                    // but not on the system-service paths.
                    SdkUtils.logger.logEvent("SET_WALLPAPER")
                    sendEvent("SET_WALLPAPER", bundleOf("id" to wallpaperModel.id))
                }
            }
        }
    }
    /**
     * Saves the wallpaper as activated, and only a successful write updates isActivatedWallpaper;
     * a failure leaves it unchanged.
     */
    fun onActivateWallpaper() {
        viewModelScope.launch {
            val response = wallpaperInfoWriteUseCase(
                WallpaperInfo(
                    id = wallpaperModel.id,
                    activated = true,
                ),
            )
            when (response) {
                is Success -> {
                    _isActivatedWallpaper.value = true
                }

                is Failure -> {}
            }
        }
    }

    fun loadWallpaper(wallpaperModel: WallpaperItem.WallpaperModel?) {
        wallpaperModel?.let {
            // For premium users the stored copy is marked activated, so a model with activated =
            // false is kept with activated = true.
            this.wallpaperModel = wallpaperModel.copy(
                activated = if (UserBilling.isPremium()) true else wallpaperModel.activated
            )
        }

        wallpaperModel?.let { wallpaper ->
            viewModelScope.launch {
                // A failed check reports the error but does not stop setup, and parallaxStatus
                // keeps its previous value, which is null on a first load.
                when (val item = parallaxCheckUpUseCase(wallpaper)) {
                    is Success -> {
                        parallaxStatus = item.data
                    }
                    is Failure -> {
                        _wallpaperError.value = item.exception
                    }
                }
                // Setup runs only after the check has finished, so the status read below is
                // already current.
                when (val setUpWallpaper = parallaxSetUpUseCase(wallpaper)) {
                    is Success -> {
                        layouts = setUpWallpaper.data
                        _wallpaperReady.value = Unit
                        _loading.value = false
                        _isActivatedWallpaper.value = wallpaper.activated
                        // A toast is raised only for an Error status that carries a non-null
                        // ToastUi.
                        when(val status = parallaxStatus){
                            is ParallaxStatus.Error -> {
                                status.toastUi?.let { toast ->
                                    _toastErrorWallpaper.value = toast
                                }
                            }
                            else -> {}
                        }
                    }

                    is Failure -> {
                        // On failure loading is cleared, but wallpaperReady is never set.
                        _wallpaperError.value = setUpWallpaper.exception
                        _loading.value = false
                    }
                }
            }
        }
    }

}

/*
 * Runs the splash screen's startup sequence in one coroutine. It publishes Loading, fetches
 * network info on the IO dispatcher and emits it, updates the launch-date record, clears stored
 * toasts and reports a notification click. It then requests categories and publishes Success or
 * Failure, and anything thrown along the way also ends in Failure. Observers watch stateLiveData
 * and networkInfo, and the state stays NoInit until initialize is called.
 */
package com.live.wallpapers.hd.background.presentation.features.splash.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.live.wallpapers.hd.background.data.datasources.ToastDataSource
import com.live.wallpapers.hd.background.data.datasources.UserInfoDataSource
import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.features.category.CategoryRequestUseCase
import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseClickUseCase
import com.live.wallpapers.hd.background.domain.models.NetworkInfo
import com.live.wallpapers.hd.background.domain.repositories.IMediationRepository
import com.live.wallpapers.hd.background.presentation.base.viewmodel.State
import com.live.wallpapers.hd.background.presentation.common.asLiveData
import com.live.wallpapers.hd.background.presentation.common.SingleLiveEvent
import com.live.wallpapers.hd.background.presentation.models.NotificationData
import com.live.wallpapers.hd.background.presentation.utils.Event
import com.live.wallpapers.hd.background.presentation.utils.SdkUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(
    private val toastDataSource: ToastDataSource,
    private val categoryRequestUseCase: CategoryRequestUseCase,
    private val firebaseClickUseCase: FirebaseClickUseCase,
    private val userInfoDataSource: UserInfoDataSource,
    internal val mediationRepository: IMediationRepository
) : ViewModel() {

    /** Whether the notification click has already been reported */
    private var isNotificationDataSend: Boolean = false

    /**
     * Starts at NoInit, so observers can tell that initialize has not run yet.
     */
    private val _stateLiveData: MutableLiveData<State<Unit>> = MutableLiveData<State<Unit>>().apply {
        value = State.NoInit
    }
    val stateLiveData: LiveData<State<Unit>> = _stateLiveData.asLiveData()

    /**
     * Set once per initialize call, and only after the IO fetch returns.
     */
    private val _networkInfo: SingleLiveEvent<NetworkInfo> = SingleLiveEvent<NetworkInfo>()
    val networkInfo: LiveData<NetworkInfo> = _networkInfo.asLiveData()

    fun initialize(notificationData: NotificationData?) {
        viewModelScope.launch {
            try {
                // Set before any work, so the screen shows progress during the fetch and category
                // request.
                _stateLiveData.value = State.Loading

                _networkInfo.value =
                    withContext(Dispatchers.IO) {
                        mediationRepository.fetch()
                    }

                // The date is rewritten only when the stored one has passed, and the event is
                // logged only while the count is 7 or less; for example, a count of 8 logs
                // nothing.
                if (userInfoDataSource.isLaunchAppDatePassed()) {
                    userInfoDataSource.writeLaunchAppDate(System.currentTimeMillis())
                    if (userInfoDataSource.getCountLaunchAppDate() <= 7) {
                        SdkUtils.logger.logEvent(
                            Event.rr(userInfoDataSource.getCountLaunchAppDate())
                        )
                    }
                }

                toastDataSource.clear()

                // A Success sets the flag, so later calls on this instance skip the report; a
                // Failure leaves it false, so a repeated call retries.
                if (
                    notificationData != null
                    && !isNotificationDataSend
                ) {
                    when (firebaseClickUseCase(notificationData.campaignId)) {
                        is Success -> {
                            isNotificationDataSend = true
                        }

                        is Failure -> {
                            SdkUtils.event("ERROR_SERVER_NOTIF_FIREBASE_CLICK")
                        }
                    }
                }

                // The flag tells the use case whether this launch came with notification data.
                when (val response = categoryRequestUseCase(notificationData != null)) {
                    is Success -> {
                        _stateLiveData.value = State.Success(Unit)
                    }

                    is Failure -> {
                        _stateLiveData.value = State.Failure(response.exception)
                    }
                }
            } catch (throwable: Throwable) {
                _stateLiveData.value = State.Failure(throwable)
            }
        }
    }
}

/*
 * Runs the splash screen: it preloads the app-open ad, fades in the app name and version, then
 * asks SplashViewModel to initialize and reacts to its state. The loading and failure states
 * toggle the loader and an error box whose retry button reruns initialization. The success state
 * shows the open ad through a timer and then starts MainActivity. Notification data taken from the
 * launch intent is passed into every initialize call.
 */
package com.live.wallpapers.hd.background.presentation.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewPropertyAnimatorListener
import android.view.View
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.ActivitySplashBinding
import com.live.wallpapers.hd.background.presentation.ads.AdManager
import com.live.wallpapers.hd.background.presentation.ads.AdOpenUtils
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseActivity
import com.live.wallpapers.hd.background.presentation.base.viewmodel.State
import com.live.wallpapers.hd.background.presentation.common.fadeGone
import com.live.wallpapers.hd.background.presentation.common.fadeVisible
import com.live.wallpapers.hd.background.presentation.common.setFullScreenMode
import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.splash.vm.SplashViewModel
import com.live.wallpapers.hd.background.presentation.models.NotificationData
import com.live.wallpapers.hd.background.presentation.utils.SdkUtils
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<ActivitySplashBinding>(R.layout.activity_splash) {
    companion object {
        private const val ARG_NOTIFICATION_DATA = "ARG_NOTIFICATION_DATA"
        private const val ARG_RANDOM_VALUE = "RANDOM_VALUE_DATA"

        /**
         * Builds a launch intent for a notification tap. The two flags start the splash in a new
         * task with any existing one cleared, and the data is read back in onCreate.
         */
        fun intentFromNotification(context: Context, notificationData: NotificationData): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(ARG_NOTIFICATION_DATA, notificationData)
            }
        }
    }

    internal var notificationData: NotificationData? = null

    /**
     * Logs a notification click only when the intent carried data, then keeps the value for later
     * initialize calls.
     */
    private fun setNotificationData(value: NotificationData?) {
        if (value != null) {
            SdkUtils.event("NOTIF_FIREBASE_CLICK")
        }
        notificationData = value
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setFullScreenMode()
    }

    internal val viewModel by viewModel<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading the open ad early so it may be ready by the time the success state calls
        // showWithTimer.
        AdOpenUtils.loadAd()
        setNotificationData(intent.getParcelableExtra(ARG_NOTIFICATION_DATA))
    }

    override fun onBindView() {
        sendEvent("SHOW_SPLASH")
        binding {
            btnTryAgain.setOnClickListener {
                // Retry passes the same notification data as the first attempt.
                viewModel.initialize(notificationData)
            }
        }
    }

    override fun onObservable() {
        viewModel.stateLiveData.observe(this) { state ->
            when (state) {
                is State.NoInit -> startScreenFadeAnimation()
                is State.Loading -> setLoadingStateScreen()
                is State.Failure -> {
                    // The error text is the throwable's raw string form, shown before the error
                    // box fades in.
                    toast(state.throwable.toString())
                    setErrorStateScreen()
                }

                is State.Success -> setSuccessStateScreen()
            }
        }
        // AdManager.create runs again on every network info emission.
        viewModel.networkInfo.observe(this) { info ->
            AdManager.create(this, info)
        }
    }

    private fun startScreenFadeAnimation() = binding {
        // Both texts fade in with the same duration argument. The version starts when the app name
        // animation starts, and initialization begins only after the name's animation ends.
        tvAppName
            .fadeVisible(2500)
            .withStartAction { tvVersion.fadeVisible(2500).start() }
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {}
                override fun onAnimationEnd(view: View) {
                    viewModel.initialize(notificationData)
                }

                override fun onAnimationCancel(view: View) {}
            })
            .start()
    }

    private fun setSuccessStateScreen() {
        AdOpenUtils.showWithTimer {
            startActivityClear(MainActivity.intent(this))
        }
    }

    private fun setLoadingStateScreen() = binding {
        errorContainer.fadeGone(200)
        tvProgressTitle.fadeVisible(200)
        loader.fadeVisible(200)
    }

    private fun setErrorStateScreen() = binding {
        errorContainer.fadeVisible(500)
        tvProgressTitle.fadeGone(200)
        loader.fadeGone(200)
    }
}

/*
 * Sets up dependency-injection modules and the analytics, billing, Firebase, ads and Facebook SDKs
 * for the wallpaper app by overriding two hooks of SLApplication. onCreateModules hands the base
 * application three groups of modules: data sources, network and repositories; use cases; view
 * models and services. In onCreateSdk, AppMetrica is activated in every process, while everything
 * else starts only when the current process name equals the package name. Remote Config gets its
 * settings and in-app defaults before fetching, and the fetch's completion triggers a billing
 * sync.
 */
package com.live.wallpapers.hd.background.presentation.app

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.live.wallpapers.hd.background.data.remote.bannerEnableKey
import com.live.wallpapers.hd.background.data.remote.fbEventCount
import com.live.wallpapers.hd.background.data.remote.fbEventCurrency
import com.live.wallpapers.hd.background.data.remote.fbEventName
import com.live.wallpapers.hd.background.data.remote.fbEventOrderId
import com.live.wallpapers.hd.background.data.remote.fbEventPrice
import com.live.wallpapers.hd.background.data.remote.navigationType
import com.live.wallpapers.hd.background.data.remote.paywall
import com.live.wallpapers.hd.background.data.remote.pushType
import com.live.wallpapers.hd.background.data.remote.rewardKey
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.ads.AdOpenUtils
import com.live.wallpapers.hd.background.presentation.ads.AdRewardUtil
import com.live.wallpapers.hd.background.presentation.base.app.SLApplication
import com.live.wallpapers.hd.background.presentation.models.NotificationType
import com.live.wallpapers.hd.background.presentation.utils.SdkUtils
import com.live.wallpapers.hd.background.sl.dataSourcesModule
import com.live.wallpapers.hd.background.sl.networkModule
import com.live.wallpapers.hd.background.sl.networkServicesModule
import com.live.wallpapers.hd.background.sl.repositoriesModule
import com.live.wallpapers.hd.background.sl.servicesModule
import com.live.wallpapers.hd.background.sl.useCaseModule
import com.live.wallpapers.hd.background.sl.viewModelModule
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class WallpaperApplication : SLApplication() {

    /**
     * Modules are grouped by layer; the order within each block is the order they are added.
     */
    override fun onCreateModules() {
        dataModules {
            add(dataSourcesModule)
            add(networkModule)
            add(networkServicesModule)
            add(repositoriesModule)
        }

        domainModules {
            add(useCaseModule)
        }

        presentationModules {
            add(viewModelModule)
            add(servicesModule)
        }
    }


    /**
     * The AppMetrica calls sit outside the process check below, so they run in every process that
     * creates this Application.
     */
    override fun onCreateSdk() {
        // Creating an extended library configuration.
        YandexMetrica.activate(
            this,
            YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        )
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)

        // SDKs are only set up in the main process
        if (getProcess() == packageName) {
            // Billing is initialised before the Remote Config fetch, whose completion listener
            // calls UserBilling.syncBilling.
            UserBilling.init(this)
            FirebaseApp.initializeApp(this)
            FirebaseMessaging.getInstance()
            Firebase.remoteConfig.apply {
                setConfigSettingsAsync(
                    remoteConfigSettings {
                        // Fetched values are reused for up to an hour before a new network fetch,
                        // and a fetch gives up after 5 seconds.
                        minimumFetchIntervalInSeconds = 3600
                        fetchTimeoutInSeconds = 5L
                    }
                )
                // These values are what readers of each key get until fetched values are
                // activated, so their types matter: the banner flag and paywall are Boolean, the
                // event count is a Long (3), the price is a Double (0.1), and the rest are
                // strings.
                setDefaultsAsync(
                    mapOf(
                        bannerEnableKey to false,
                        rewardKey to AdRewardUtil.AdRewardType.STD.toString(),
                        fbEventName to "purchase",
                        fbEventOrderId to "random",
                        fbEventCount to 3L,
                        fbEventCurrency to "USD",
                        fbEventPrice to 0.1,
                        paywall to false,
                        navigationType to "default",
                        pushType to NotificationType.BIG.toString()
                    )
                )
                // addOnCompleteListener fires on success and on failure, so billing is synced even
                // when the fetch times out and the defaults stay in effect.
                fetchAndActivate().addOnCompleteListener { UserBilling.syncBilling() }
            }
            // The empty callback means nothing here waits for ad initialisation to finish.
            MobileAds.initialize(this) {}
            SdkUtils.initialize(this)
            SdkUtils.initializeUser()

            // The SDK is initialised before activateApp logs the app activation event.
            FacebookSdk.sdkInitialize(this)
            AppEventsLogger.activateApp(this)

            AdOpenUtils.initialize(this)
        }
    }
}

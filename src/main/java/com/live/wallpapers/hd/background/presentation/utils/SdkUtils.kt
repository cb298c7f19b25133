/*
 * Forwards analytics events to Firebase Analytics and AppMetrica, and reports a user profile with
 * device capability flags to AppMetrica. initialize must run first, because event and
 * initializeUser read the lateinit fields it sets; calling them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.live.wallpapers.hd.background.presentation.utils

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.live.wallpapers.hd.background.data.repositories.isAvailable
import com.live.wallpapers.hd.background.data.utils.AndroidUtils
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

object SdkUtils {
    private lateinit var context: Context
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var logger: AppEventsLogger

    fun initialize(context: Context) {
        this.context = context
        this.logger = AppEventsLogger.newLogger(context)
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Firebase receives the Bundle unchanged. AppMetrica needs a map, so non-null values are
     * copied into one and null values are skipped.
     */
    fun event(event: String, args: Bundle? = null) {
        firebaseAnalytics.logEvent(event, args)
        var params: MutableMap<String, Any>? = null
        if (args != null) {
            params = HashMap()
            for (key in args.keySet()) {
                val value = args.get(key) ?: continue
                params[key] = value
            }
        }
        // Only a null Bundle uses the name-only call; an empty Bundle still sends an empty map.
        if (params == null) {
            YandexMetrica.reportEvent(event)
        } else {
            YandexMetrica.reportEvent(event, params)
        }
    }

    /**
     * The device's Android ID serves as the AppMetrica profile id.
     */
    fun initializeUser() {
        // Identifying the user in YandexMetrica
        YandexMetrica.setUserProfileID(AndroidUtils.getAndroidId(context.contentResolver))

        // wallpaper_manager is true if the live wallpaper change intent is available or the live
        // wallpaper system feature is present.
        val builder = UserProfile.newBuilder()
            .apply(
                Attribute.customBoolean("wallpaper_manager").withValue(
                    Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").isAvailable(
                        context
                    ) || context.packageManager.hasSystemFeature("android.software.live_wallpaper")
                )
            )

        // Despite its name, accelerometer records only whether a default rotation-vector sensor
        // exists; a missing SensorManager counts as false.
        builder.apply(
            Attribute.customBoolean("accelerometer").withValue(
                (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.getDefaultSensor(
                    Sensor.TYPE_ROTATION_VECTOR
                ) != null
            )
        )

        YandexMetrica.reportUserProfile(builder.build())
    }
}

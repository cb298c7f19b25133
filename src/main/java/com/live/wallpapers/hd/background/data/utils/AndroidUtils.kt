/*
 * Groups stateless device queries: rotation-vector and live-wallpaper support, the screen's
 * density bucket, the Android id and the default time zone id. density tests ranges that all start
 * at 0 in order, so the first bound reached wins. For example, 320 dpi lies outside 0..120, 0..160
 * and 0..240 but inside 0..320, so it gives "xhdpi", and anything above 480 gives "xxxhdpi".
 */
package com.live.wallpapers.hd.background.data.utils

import android.app.WallpaperManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.hardware.Sensor
import android.hardware.SensorManager
import android.provider.Settings
import android.util.DisplayMetrics
import com.live.wallpapers.hd.background.data.repositories.isAvailable
import java.util.TimeZone

object AndroidUtils {

    /**
     * False both when the sensor service is absent or not a SensorManager and when there is no
     * default rotation-vector sensor.
     */
    fun isRotationVectorAvailable(context: Context): Boolean =
        (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
            ?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null

    /**
     * True when the device can run a live wallpaper: a chooser answers, or the feature is there.
     */
    fun isWallpaperManagerAvailable(context: Context): Boolean =
        Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).isAvailable(context) ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)

    /**
     * The screen's density bucket, e.g. "xxhdpi", so the server can pick image sizes.
     */
    fun density(resources: Resources): String = when (resources.displayMetrics.densityDpi) {
        in 0..DisplayMetrics.DENSITY_LOW -> "ldpi"
        in 0..DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
        in 0..DisplayMetrics.DENSITY_HIGH -> "hdpi"
        in 0..DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
        in 0..DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
        else -> "xxxhdpi"
    }

    /**
     * Nullable because Settings.Secure.getString may return null.
     */
    fun getAndroidId(contentResolver: ContentResolver): String? =
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    fun timeZone(): String = TimeZone.getDefault().id
}

/*
 * Stores parallax settings in a shared preference store and decides whether a wallpaper can use
 * parallax. checkUp saves whether the rotation vector sensor exists under isParallaxSupported and
 * returns a status. setUp reads that flag when it writes isParallax, and until checkUp has run the
 * flag defaults to true.
 */
package com.live.wallpapers.hd.background.data.repositories

import android.content.Context
import android.content.Intent
import androidx.core.content.edit

import com.live.wallpapers.hd.background.data.datasources.ToastDataSource
import com.live.wallpapers.hd.background.data.utils.AndroidUtils
import com.live.wallpapers.hd.background.domain.models.ParallaxException
import com.live.wallpapers.hd.background.domain.models.ParallaxStatus
import com.live.wallpapers.hd.background.domain.models.WallpaperItem.WallpaperModel
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository
import com.wallpaper.parallax.preferences.ParallaxPreferenceManager

fun Intent.isAvailable(context: Context): Boolean {
    return resolveActivity(context.packageManager) != null
}

/**
 * Puts a space after every item, so ["a", "b"] becomes "a b " and an empty list gives an empty
 * string.
 */
fun List<String>.toSpacesString(): String {
    var s: String = ""
    this.forEach {
        s += "$it "
    }
    return s
}

class ParallaxRepository(
    private val context: Context,
    private val toastDataSource: ToastDataSource
) : IParallaxRepository {

    private val preferences = ParallaxPreferenceManager.get(context)

    init {
        // Runs on every construction, so range is reset to 10 each time a repository is built.
        preferences.edit {
            putInt("range", 10)
        }
    }

    override suspend fun setUp(layouts: List<String>, type: String) {
        preferences.edit {
            // Only LIVE and LIVE_LAYOUTS get the video prefix; every other type, including an
            // unknown one, gets the sample prefix.
            when (type) {
                "LIVE", "LIVE_LAYOUTS" -> putString("sample", "video: ${layouts.toSpacesString()}")
                else -> putString("sample", "sample: ${layouts.toSpacesString()}")
            }
            putBoolean(
                "isParallax",
                (type == "LAYOUTS" || type == "LIVE_LAYOUTS") && preferences.getBoolean("isParallaxSupported", true)
            )
        }
    }

    override suspend fun checkUp(wallpaperModel: WallpaperModel): ParallaxStatus {
        val rvsAvailable = AndroidUtils.isRotationVectorAvailable(context)
        preferences.edit {
            putBoolean("isParallaxSupported", rvsAvailable)
        }
        if (!AndroidUtils.isWallpaperManagerAvailable(context)) {
            // A missing wallpaper service ends the check before the sensor test; SIMPLE wallpapers
            // get no toast text, and other types get the type-specific message.
            return ParallaxStatus.Error(ParallaxException.CLWServiceUnavailable, if (wallpaperModel.type == "SIMPLE") null else toastDataSource.toastNotSupportedForType(wallpaperModel.type, wallpaperModel.category))
        }
        // Only the two layout types need the rotation sensor, so SIMPLE and LIVE pass here even
        // when the sensor is missing.
        return if ((wallpaperModel.type == "LAYOUTS" || wallpaperModel.type == "LIVE_LAYOUTS") && !rvsAvailable) {
            ParallaxStatus.Error(ParallaxException.RVSUnavailable, toastDataSource.toastNotSupportedForType(wallpaperModel.type, wallpaperModel.category))
        } else {
            ParallaxStatus.Success
        }
    }

}

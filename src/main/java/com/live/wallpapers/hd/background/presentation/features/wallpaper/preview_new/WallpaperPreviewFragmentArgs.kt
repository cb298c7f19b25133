/*
 * Holds the wallpaper Bundle passed to the preview screen and converts it to and from a navigation
 * argument Bundle. toBundle stores it under "wallpaperBundle", and fromBundle reads that same key
 * back. fromBundle fails with IllegalArgumentException when the key is absent or maps to null.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class WallpaperPreviewFragmentArgs(
  val wallpaperBundle: Bundle
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putParcelable("wallpaperBundle", this.wallpaperBundle as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putSerializable("wallpaperBundle", this.wallpaperBundle as Serializable)
    } else {
      throw UnsupportedOperationException(Bundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WallpaperPreviewFragmentArgs {
      // The class loader is set before get() so the stored value is unparcelled with this app's
      // classes.
      bundle.setClassLoader(WallpaperPreviewFragmentArgs::class.java.classLoader)
      val __wallpaperBundle : Bundle?
      if (bundle.containsKey("wallpaperBundle")) {
        // Bundle implements Parcelable, so this check passes and the value is read and cast to a
        // nullable Bundle.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
            Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          __wallpaperBundle = bundle.get("wallpaperBundle") as Bundle?
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from the missing-key
        // case below.
        if (__wallpaperBundle == null) {
          throw IllegalArgumentException("Argument \"wallpaperBundle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"wallpaperBundle\" is missing and does not have an android:defaultValue")
      }
      return WallpaperPreviewFragmentArgs(__wallpaperBundle)
    }
  }
}

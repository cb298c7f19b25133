/*
 * Wraps a wallpaper Bundle in a navigation action to the wallpaper preview destination, and
 * toWallpaperPreview is the only public way to build it. getArguments packs the bundle under the
 * key "wallpaperBundle", which is the same key WallpaperPreviewFragmentArgs reads back.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.live.wallpapers.hd.background.R

import java.io.Serializable

class WallpaperFragmentDirections private constructor() {
  private data class ToWallpaperPreview(
    val wallpaperBundle: Bundle
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_wallpaperPreview

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Bundle implements Parcelable, so this first branch stores the bundle with putParcelable.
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
  }

  companion object {
    fun toWallpaperPreview(wallpaperBundle: Bundle): NavDirections =
        ToWallpaperPreview(wallpaperBundle)
  }
}

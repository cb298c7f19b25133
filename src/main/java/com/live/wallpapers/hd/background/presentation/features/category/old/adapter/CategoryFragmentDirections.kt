/*
 * Navigation action to the wallpaper preview destination, carrying the given bundle as its only
 * argument; the private constructor leaves the companion factory as the only way to get one.
 */
package com.live.wallpapers.hd.background.presentation.features.category.old.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.live.wallpapers.hd.background.R
import java.io.Serializable

class CategoryFragmentDirections private constructor() {
  private data class ToWallpaperPreview(
    public val wallpaperBundle: Bundle
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.to_wallpaperPreview

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Bundle implements Parcelable, so the first branch runs and the bundle is nested under the
      // key wallpaperBundle; the other branches are never reached for this type.
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putParcelable("wallpaperBundle", this.wallpaperBundle as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("wallpaperBundle", this.wallpaperBundle as Serializable)
      } else {
        throw UnsupportedOperationException(Bundle::class.java.name +
            " must implement Parcelable or Serializable or must" +
            " be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public fun toWallpaperPreview(wallpaperBundle: Bundle): NavDirections = ToWallpaperPreview(wallpaperBundle)
  }
}

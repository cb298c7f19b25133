/*
 * Diff callback that decides which wallpaper rows carry over when the adapter's list is replaced.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list.adapter

import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.base.adapter.BaseDiffUtilCallback

class WallpaperDiffUtil : BaseDiffUtilCallback<WallpaperItem>() {

    /**
     * Identity uses the id and applies to wallpapers only. A banner never matches anything, so
     * banners are removed and inserted again on every update.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val wallpaperNew = newItems[newItemPosition] as? WallpaperItem.WallpaperModel ?: return false
        val wallpaperOld = oldItems[oldItemPosition] as? WallpaperItem.WallpaperModel ?: return false
        return wallpaperOld.id == wallpaperNew.id
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted. Full equality of the two
     * models decides whether the row is bound again.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val wallpaperNew = newItems[newItemPosition] as? WallpaperItem.WallpaperModel ?: return true
        val wallpaperOld = oldItems[oldItemPosition] as? WallpaperItem.WallpaperModel ?: return true
        return wallpaperOld == wallpaperNew
    }

}

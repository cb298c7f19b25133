/*
 * Feeds a mixed list of wallpaper and banner items to a RecyclerView and picks WallpaperHolder or
 * BannerHolder for each position by item type. setItems gives the old and new lists to
 * WallpaperDiffUtil, replaces the backing list, and then dispatches the computed diff as
 * fine-grained updates. The handler passed in is shared by every wallpaper row.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperHandler

class WallpaperAdapter(
    private val wallpaperHandler: WallpaperHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val AD_VIEW_TYPE = 0
        private const val WALLPAPER_VIEW_TYPE = 1
    }

    private val items = mutableListOf<WallpaperItem>()

    private val wallpaperDiffUtil = WallpaperDiffUtil()

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a WallpaperModel gets the ad type and is shown by a BannerHolder.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is WallpaperItem.WallpaperModel) {
            WALLPAPER_VIEW_TYPE
        } else {
            AD_VIEW_TYPE
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == WALLPAPER_VIEW_TYPE) {
            WallpaperHolder(LayoutInflater.from(parent.context), parent, wallpaperHandler)
        } else {
            BannerHolder(LayoutInflater.from(parent.context), parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WallpaperHolder) {
            val value = items[position] as WallpaperItem.WallpaperModel
            holder.bind(value)
        } else if (holder is BannerHolder) {
            val value = items[position] as WallpaperItem.BannerModel
            holder.bind(value)
        }
    }

    /**
     * True only for a BannerModel. The position must lie in 0 until getItemCount().
     */
    fun itemIsBanner(position: Int): Boolean {
        return items[position] is WallpaperItem.BannerModel
    }

    fun setItems(items: List<WallpaperItem>) {
        // The order matters here. The diff callback gets the old contents before clearAndAddItems
        // replaces them, and calculateDiff runs only afterwards, so the dispatched updates run
        // from the old list to the new one.
        wallpaperDiffUtil.setItems(this.items, items)
        clearAndAddItems(items)
        DiffUtil.calculateDiff(wallpaperDiffUtil).dispatchUpdatesTo(this)
    }

    /**
     * Clearing and then adding keeps the same MutableList instance, so the adapter always holds
     * its own copy and never the caller's list.
     */
    private fun clearAndAddItems(newItems: List<WallpaperItem>) {
        if (!isEmpty()) {
            items.clear()
        }
        items.addAll(newItems)
    }

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * The callback can change an item in place and return it, or return null to skip the refresh.
     * The returned item is found with indexOf, which compares with equals, so the first equal
     * entry is the one notified.
     */
    fun change(callback: (items: List<WallpaperItem>) -> WallpaperItem?) {
        val item = callback(items)
        item?.let { notifyItemChanged(items.indexOf(item)) }
    }

}

/*
 * Keeps copies of the old and new lists so subclasses can compare items by index when diffing.
 * BaseAdapter fills both through setItems before every diff.
 */
package com.live.wallpapers.hd.background.presentation.base.adapter

import androidx.recyclerview.widget.DiffUtil

abstract class BaseDiffUtilCallback<T> : DiffUtil.Callback() {

    protected val oldItems = mutableListOf<T>()
    protected val newItems = mutableListOf<T>()

    /**
     * Copies rather than references, so the snapshots stay fixed while the adapter's list changes.
     */
    fun setItems(oldItems: List<T>, newItems: List<T>) {
        this.oldItems.clear()
        this.oldItems.addAll(oldItems)
        this.newItems.clear()
        this.newItems.addAll(newItems)
    }

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

}

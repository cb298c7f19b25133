/*
 * Generic RecyclerView adapter that owns its item list and binds each position through a
 * SmartHolder. When a BaseDiffUtilCallback is given, every list replacement is diffed and
 * dispatched as item-level updates. Without one, the whole list is refreshed.
 */
package com.live.wallpapers.hd.background.presentation.base.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, Binding : ViewDataBinding>(
    private val baseDiffUtilCallback: BaseDiffUtilCallback<T>? = null
) : RecyclerView.Adapter<SmartHolder<T, Binding>>() {

    val items = mutableListOf<T>()

    /**
     * The callback copies the current list before it is replaced, so the diff compares old against
     * new.
     */
    fun setItems(items: List<T>) {
        baseDiffUtilCallback?.setItems(this.items, items)
        clearAndAddItems(items)

        baseDiffUtilCallback?.let {
            DiffUtil.calculateDiff(it).dispatchUpdatesTo(this)
        } ?: notifyDataSetChanged()
    }

    /**
     * The block gets the current list and returns the item to redraw, or null for no redraw. Its
     * position comes from indexOf, the first equal element.
     */
    fun change(block: (List<T>) -> T?) {
        block.invoke(items)?.let { notifyItemChanged(items.indexOf(it)) }
    }

    /**
     * Appends to a copy: 20 existing plus 10 new gives 30. A suitable callback then reports ten
     * insertions instead of a full refresh.
     */
    fun addItems(items: List<T>) {
        val newItems = mutableListOf<T>()

        newItems.addAll(this.items)
        newItems.addAll(items)

        baseDiffUtilCallback?.setItems(this.items, newItems)
        clearAndAddItems(newItems)

        baseDiffUtilCallback?.let {
            DiffUtil.calculateDiff(it).dispatchUpdatesTo(this)
        } ?: notifyDataSetChanged()
    }

    /**
     * Copies elements into the adapter's own list, so later changes to the caller's list are not
     * seen.
     */
    private fun clearAndAddItems(items: List<T>) {
        if (!isEmpty()) this.items.clear()
        this.items.addAll(items)
    }

    fun isEmpty() = items.isEmpty()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SmartHolder<T, Binding>, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: SmartHolder<T, Binding>) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: SmartHolder<T, Binding>) {
        super.onViewDetachedFromWindow(holder)
    }
}

/*
 * Base ViewHolder that inflates a data-binding layout, without attaching it to the parent, and
 * uses its root as the item view. Subclasses implement bind, which BaseAdapter calls for each
 * position.
 */
package com.live.wallpapers.hd.background.presentation.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class SmartHolder<T, Binding : ViewDataBinding>(
    @LayoutRes
    layoutId: Int,
    inflater: LayoutInflater,
    parent: ViewGroup,
    protected val binding: Binding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lets outside code act on the protected binding without exposing it as a property.
     */
    fun binding(block: (Binding) -> Unit) {
        block(binding)
    }

    abstract fun bind(value: T)
}

/*
 * Reserves a slot for a native ad in the category list. It inflates the ad layout, and on every
 * bind it calls AdNativeUtil.loadAd without using the binding or the payloads.
 */
package com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.ItemNativeAdBinding
import com.live.wallpapers.hd.background.presentation.ads.AdNativeUtil
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class NativeItem : AbstractBindingItem<ItemNativeAdBinding>() {
    override val type: Int = R.layout.item_native_ad
    /**
     * The identifier is the creation time in milliseconds, taken once per instance when the item
     * is built.
     */
    override var identifier: Long = System.currentTimeMillis()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): ItemNativeAdBinding {
        return ItemNativeAdBinding.inflate(inflater, parent, false)
    }

    override fun bindView(
        binding: ItemNativeAdBinding,
        payloads: List<Any>
    ) {
        AdNativeUtil.loadAd()
    }
}

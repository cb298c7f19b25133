/*
 * Row holder for the banner entries of the wallpaper list, inflating the native ad layout through
 * SmartHolder.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.ItemNativeAdBinding
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.ads.AdNativeUtil
import com.live.wallpapers.hd.background.presentation.base.adapter.SmartHolder

class BannerHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : SmartHolder<WallpaperItem.BannerModel, ItemNativeAdBinding>(
    R.layout.item_native_ad,
    inflater,
    parent
) {
    /**
     * The banner model is never read; each bind just calls AdNativeUtil.loadAd(), so the call
     * repeats whenever this row is bound again, including after recycling.
     */
    override fun bind(value: WallpaperItem.BannerModel) {
        AdNativeUtil.loadAd()
    }
}

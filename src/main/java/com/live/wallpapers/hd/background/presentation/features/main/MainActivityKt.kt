package com.live.wallpapers.hd.background.presentation.features.main

import androidx.fragment.app.Fragment

/**
 * The cast throws when the fragment's activity does not implement BannerManager.
 */
fun Fragment.getSelfBannerManager() = requireActivity() as BannerManager

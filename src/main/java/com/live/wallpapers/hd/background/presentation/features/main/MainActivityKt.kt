package com.live.wallpapers.hd.background.presentation.features.main

import androidx.fragment.app.Fragment

/**
 * Throws if the fragment is detached or its activity does not implement BannerManager.
 */
val Fragment.selfBannerManager get() = requireActivity() as BannerManager

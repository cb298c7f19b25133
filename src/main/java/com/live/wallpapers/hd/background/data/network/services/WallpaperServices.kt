/*
 * Creates one Retrofit from the provider at construction and builds five service proxies from it,
 * one per API interface, held as read-only properties.
 */
package com.live.wallpapers.hd.background.data.network.services

import com.live.wallpapers.hd.background.data.network.RetrofitProvider
import com.live.wallpapers.hd.background.data.network.services.i.CategoryService
import com.live.wallpapers.hd.background.data.network.services.i.FirebaseService
import com.live.wallpapers.hd.background.data.network.services.i.LayoutService
import com.live.wallpapers.hd.background.data.network.services.i.MediationService
import com.live.wallpapers.hd.background.data.network.services.i.WallpaperService

/**
 * The server's APIs, all made from one Retrofit.
 */
class WallpaperServices(retrofitProvider: RetrofitProvider) {
    /**
     * get() runs once here, so all five services share this one Retrofit and its settings.
     */
    private val retrofit = retrofitProvider.get()

    /**
     * Initializers run in declaration order, so retrofit must stay above these properties.
     */
    val category: CategoryService = retrofit.create(CategoryService::class.java)
    val main: WallpaperService = retrofit.create(WallpaperService::class.java)
    val layouts: LayoutService = retrofit.create(LayoutService::class.java)
    val mediation: MediationService = retrofit.create(MediationService::class.java)
    val firebase: FirebaseService = retrofit.create(FirebaseService::class.java)
}

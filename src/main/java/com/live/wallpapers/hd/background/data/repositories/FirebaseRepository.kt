/*
 * Sends a key and campaign receive and click events through FirebaseService, building the same
 * device headers for every call.
 */
package com.live.wallpapers.hd.background.data.repositories

import android.content.Context

import com.live.wallpapers.hd.background.data.network.services.WallpaperServices
import com.live.wallpapers.hd.background.data.network.services.i.FirebaseService
import com.live.wallpapers.hd.background.data.utils.AndroidUtils
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository

import java.util.Locale

class FirebaseRepository(
    private val context: Context,
    wallpaperServices: WallpaperServices
) : IFirebaseRepository {

    /**
     * Resolved once, at construction, from the shared services holder.
     */
    private val firebaseService: FirebaseService = wallpaperServices.firebase

    override suspend fun sendKey(key: String) {
        firebaseService.sendKey(
            key = key,
            androidId = AndroidUtils.getAndroidId(context.contentResolver) ?: "null",
            appId = context.packageName,
            locale = "${Locale.getDefault().language}_${Locale.getDefault().country}",
            timeZone = AndroidUtils.timeZone()
        )
    }

    /**
     * receive and click build identical headers, so change them together.
     */
    override suspend fun setReceiver(campaignId: String) {
        firebaseService.receive(
            campaignId = campaignId,
            androidId = AndroidUtils.getAndroidId(context.contentResolver) ?: "null",
            appId = context.packageName,
            locale = "${Locale.getDefault().language}_${Locale.getDefault().country}"
        )
    }

    override suspend fun setClick(campaignId: String) {
        firebaseService.click(
            campaignId = campaignId,
            androidId = AndroidUtils.getAndroidId(context.contentResolver) ?: "null",
            appId = context.packageName,
            locale = "${Locale.getDefault().language}_${Locale.getDefault().country}"
        )
    }
}

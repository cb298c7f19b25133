/*
 * Suspending calls for sending a key and recording campaign receipts and clicks.
 */
package com.live.wallpapers.hd.background.domain.repositories

interface IFirebaseRepository {
    suspend fun sendKey(key: String)

    suspend fun setReceiver(campaignId: String)
    suspend fun setClick(campaignId: String)
}

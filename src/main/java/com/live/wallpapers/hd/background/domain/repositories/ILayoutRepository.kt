/*
 * Layout storage contract: download a layout or MP4 by URL and save it, look up a saved result by
 * URL, and delete saved layouts for a list of URLs or all at once.
 */
package com.live.wallpapers.hd.background.domain.repositories

import android.graphics.Bitmap

import com.live.wallpapers.hd.background.domain.base.repository.Repository

import java.io.IOException
import java.util.concurrent.ExecutionException

interface ILayoutRepository : Repository<Bitmap, List<String>> {
    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun loadLayoutAndSave(url: String): String
    @Throws(IOException::class)
    suspend fun loadLayoutMp4AndSave(url: String): String
    suspend fun get(url: String): String?
    suspend fun clear(urls: List<String>)
    suspend fun clearAll()
}

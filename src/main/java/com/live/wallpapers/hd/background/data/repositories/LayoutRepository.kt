/*
 * Downloads wallpaper images and videos into local files through FileUtils and finds them again by
 * URL. Each file is named by createNameFromUrl, so saving and get must share that mapping.
 * Blocking download and write work runs on the IO dispatcher.
 */
package com.live.wallpapers.hd.background.data.repositories

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.live.wallpapers.hd.background.data.datasources.LayoutDataSource
import com.live.wallpapers.hd.background.domain.repositories.ILayoutRepository
import com.wallpaper.parallax.glrenderer.FileUtils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LayoutRepository(
    private val context: Context,
    private val layoutDataSource: LayoutDataSource
) : ILayoutRepository {

    override fun addData(input: Bitmap) {
        // The file name comes from the bitmap's toString rather than from a URL.
        FileUtils.put(context, input, input.toString())
    }

    override fun getData(): List<String> {
        TODO()
    }

    /**
     * Glide's submit().get() blocks, so it runs on the IO dispatcher; both caches are bypassed so
     * the image is always fetched fresh.
     */
    override suspend fun loadLayoutAndSave(url: String): String = withContext(Dispatchers.IO) {
        val bitmap = Glide.with(context).asBitmap()
            .load(url)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .submit()
            .get()
        FileUtils.put(context, bitmap, createNameFromUrl(url))
    }

    override suspend fun loadLayoutMp4AndSave(url: String): String = withContext(Dispatchers.IO) {
        // The data source performs the download, and FileUtils stores its result under the
        // URL-derived name.
        FileUtils.put(context, layoutDataSource.downloadMp4(url), createNameFromUrl(url))
    }

    override suspend fun clear(urls: List<String>) {
        // Each string is used directly as a file path, not passed through createNameFromUrl. The
        // result of each delete is ignored.
        urls.forEach { url ->
            File(url).delete()
        }
    }

    override suspend fun clearAll() {
        FileUtils.file(context)
            .deleteRecursively()
    }

    override suspend fun get(url: String) = FileUtils.get(context, createNameFromUrl(url))

    /**
     * Strips the fixed image-host prefix and turns slashes into dashes. On that host, the path
     * abstract/blue.jpg becomes abstract-blue.jpg.
     */
    private fun createNameFromUrl(url: String) = url
        .replace("https://images.wallpaper-host.example/", "")
        .replace("/", "-")
}

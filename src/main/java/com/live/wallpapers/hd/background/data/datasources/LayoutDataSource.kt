/*
 * Downloads an MP4 through the layout service and returns the response body as a stream.
 */
package com.live.wallpapers.hd.background.data.datasources

import com.live.wallpapers.hd.background.data.base.DataSource
import com.live.wallpapers.hd.background.data.network.services.i.LayoutService

import java.io.FileNotFoundException
import java.io.InputStream

class LayoutDataSource(
    private val layoutService: LayoutService,
) : DataSource {

    suspend fun downloadMp4(url: String): InputStream {
        val call = layoutService.downloadMp4(url)
        // A missing body throws FileNotFoundException; the caller must close the returned stream.
        return call.body()?.byteStream() ?: throw FileNotFoundException()
    }
}

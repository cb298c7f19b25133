/*
 * Streams a video from any absolute URL; @Url replaces the base URL and @Streaming keeps the body
 * from being buffered in memory.
 */
package com.live.wallpapers.hd.background.data.network.services.i

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface LayoutService {
    @Streaming
    @GET
    suspend fun downloadMp4(@Url fileMp4: String): Response<ResponseBody>
}

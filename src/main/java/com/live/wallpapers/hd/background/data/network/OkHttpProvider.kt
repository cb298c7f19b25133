/*
 * Builds a fresh OkHttpClient on every get call, with a 15-second connect timeout and a 30-second
 * read timeout.
 */
package com.live.wallpapers.hd.background.data.network

import com.live.wallpapers.hd.background.data.base.Provider
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OkHttpProvider : Provider<OkHttpClient> {
    override fun get(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}

package com.live.wallpapers.hd.background.data.network

import com.live.wallpapers.hd.background.data.base.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the app's server. The address is the system property "wallpaper.server.url" when
 * set (runs and tests point it at their own server), else the production one.
 */
class RetrofitProvider(private val okHttpClient: OkHttpClient) : Provider<Retrofit> {
    /**
     * Built anew on each call, so the property is read at that moment. Retrofit rejects a base URL
     * whose path doesn't end in '/'.
     */
    override fun get(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    companion object {
        const val BASE_URL_PROPERTY = "wallpaper.server.url"
        const val BASE_URL = "https://api.wallpaper-host.example/"
    }
}

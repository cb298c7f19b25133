/*
 * Declares three Retrofit GET calls that report campaign events and a key to the server. Each
 * sends the device identity in X- headers and returns nothing, so only failures reach the caller.
 */
package com.live.wallpapers.hd.background.data.network.services.i

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface FirebaseService {
    @GET("firebase/receiver")
    suspend fun receive(
        @Query("id") campaignId: String,
        @Header("X-AndroidId") androidId: String,
        @Header("X-AppId") appId: String,
        @Header("X-Locale") locale: String
    )

    @GET("firebase/click")
    suspend fun click(
        @Query("id") campaignId: String,
        @Header("X-AndroidId") androidId: String,
        @Header("X-AppId") appId: String,
        @Header("X-Locale") locale: String
    )

    /**
     * Unlike the two campaign calls, this one also sends a time zone header.
     */
    @GET("firebase")
    suspend fun sendKey(
        @Query("key") key: String,
        @Header("X-AndroidId") androidId: String,
        @Header("X-AppId") appId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Timezone") timeZone: String
    )
}

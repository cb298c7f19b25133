/*
 * Declares the Retrofit calls for paging a category's wallpapers and recording a download.
 */
package com.live.wallpapers.hd.background.data.network.services.i

import com.live.wallpapers.hd.background.data.network.dto.WallpaperDto

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface WallpaperService {
    /**
     * Paging uses offsets: with limit 20, skip 0 gives the first page and skip 20 the second. The
     * density string is sent as a header.
     */
    @GET("get")
    suspend fun get(
        @Query("category") category: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("day") day: Int,
        @Header("X-Display") density: String
    ): List<WallpaperDto>

    @GET("downloads")
    suspend fun download(
        @Query("id") id: String,
        @Query("androidId") androidId: String
    )
}

/*
 * Declares the Retrofit call that fetches the category list as DTOs, sending two boolean flags, a
 * day number and whether a push triggered the request.
 */
package com.live.wallpapers.hd.background.data.network.services.i

import com.live.wallpapers.hd.background.data.network.dto.CategoryDto

import retrofit2.http.GET
import retrofit2.http.Query

interface CategoryService {
    @GET("category")
    suspend fun get(
        @Query("accelerometer") accelerometer: Boolean,
        @Query("wallpaper_manager") wallpaperManager: Boolean,
        @Query("day") day: Int,
        @Query("push") push: Boolean,
    ): List<CategoryDto>
}

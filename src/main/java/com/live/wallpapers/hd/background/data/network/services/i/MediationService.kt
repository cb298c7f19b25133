/*
 * Fetches the mediation settings from the server as one NetworkDto.
 */
package com.live.wallpapers.hd.background.data.network.services.i

import com.live.wallpapers.hd.background.data.network.dto.NetworkDto

import retrofit2.http.GET

interface MediationService {
    @GET("mediation")
    suspend fun fetch(): NetworkDto
}

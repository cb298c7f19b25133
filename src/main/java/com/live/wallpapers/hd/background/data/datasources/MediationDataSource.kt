/*
 * Thin wrapper that suspends on the mediation service and returns its NetworkDto unchanged; errors
 * from the service propagate to the caller.
 */
package com.live.wallpapers.hd.background.data.datasources

import com.live.wallpapers.hd.background.data.base.DataSource
import com.live.wallpapers.hd.background.data.network.dto.NetworkDto
import com.live.wallpapers.hd.background.data.network.services.i.MediationService

class MediationDataSource(private val mediationService: MediationService) : DataSource {
    suspend fun fetch(): NetworkDto = mediationService.fetch()
}

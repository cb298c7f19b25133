/*
 * Fetches the mediation settings and maps them to the domain NetworkInfo, falling back to
 * defaults.
 */
package com.live.wallpapers.hd.background.data.repositories

import com.live.wallpapers.hd.background.data.datasources.MediationDataSource
import com.live.wallpapers.hd.background.data.network.dto.toModel
import com.live.wallpapers.hd.background.domain.models.NetworkInfo
import com.live.wallpapers.hd.background.domain.repositories.IMediationRepository

class MediationRepository(
    private val mediationDataSource: MediationDataSource
) : IMediationRepository {

    override suspend fun fetch(): NetworkInfo {
        // Any exception from the fetch or the mapping yields NetworkInfo.default(), so callers
        // never see a failure.
        return runCatching {
            mediationDataSource.fetch().toModel()
        }.getOrElse { NetworkInfo.default() }
    }
}

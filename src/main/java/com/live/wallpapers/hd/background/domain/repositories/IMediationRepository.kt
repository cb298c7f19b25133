/*
 * Single suspending call yielding a NetworkInfo, the type AdBannerUtils.init consumes.
 */
package com.live.wallpapers.hd.background.domain.repositories

import com.live.wallpapers.hd.background.domain.models.NetworkInfo

interface IMediationRepository {
    suspend fun fetch(): NetworkInfo
}

/*
 * Two suspending calls, fetchAll and fetch, each returning PremiumSub lists.
 */
package com.live.wallpapers.hd.background.domain.repositories

import com.live.wallpapers.hd.background.domain.models.PremiumSub

interface ISubRepository {
    suspend fun fetchAll(): List<PremiumSub>
    suspend fun fetch(): List<PremiumSub>

}

package com.live.wallpapers.hd.background.data.network.dto

import com.live.wallpapers.hd.background.domain.models.Network
import com.live.wallpapers.hd.background.domain.models.NetworkInfo

/**
 * network may be in any case. toModel matches it against the Network names, for example "none" to
 * NONE, and an unknown name also gives NONE.
 */
data class NetworkDto(
    val network: String,
    val bannerId: String,
    val interstitialId: String,
    val rewardId: String
)

/**
 * A network name the app doesn't know maps to NONE, so no ads are requested from it.
 */
fun NetworkDto.toModel() = NetworkInfo(
    network = Network.values().find { it.name.equals(network, true) } ?: Network.NONE,
    bannerId = bannerId,
    interstitialId = interstitialId,
    rewardId = rewardId
)

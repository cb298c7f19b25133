package com.live.wallpapers.hd.background.domain.models

/**
 * The ad network that serves this install and the unit ids it uses.
 */
data class NetworkInfo(
    val network: Network,
    val bannerId: String,
    val interstitialId: String,
    val rewardId: String
) {
    companion object {
        /**
         * Each call gives a new AdMob config with the same id for all three units.
         */
        fun default() = NetworkInfo(
            network = Network.ADMOB,
            bannerId = "ca-app-pub-0000000000000000/0000000000",
            interstitialId = "ca-app-pub-0000000000000000/0000000000",
            rewardId = "ca-app-pub-0000000000000000/0000000000"
        )
    }
}

enum class Network { ADMOB, NONE }

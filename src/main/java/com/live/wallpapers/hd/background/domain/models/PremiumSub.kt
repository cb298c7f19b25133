package com.live.wallpapers.hd.background.domain.models

/**
 * A subscription plan. Its numbers come from the sku in order: the first is the billing period in
 * days, the second the free days before it.
 */
data class PremiumSub(
    val sku: String,
    val type: Type,
    val year: Int,
    val month: Int,
    val day: Int,
    val price: String,
    val famous: Boolean
) {
    /**
     * Computed from year and month on each read, so a copy() keeps them in step.
     */
    val periodicityPaymentDay: Int get() = year
    val freePeriodDay: Int get() = month

    enum class Type { TRIAL, ONCE, PERIOD }
}

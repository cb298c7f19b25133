/*
 * Turns the billing products held by UserBilling into PremiumSub models, reading the type and
 * period from each SKU string. fetch keeps two known SKUs and flags the trial one as famous, while
 * fetchAll converts every product without filtering or sorting.
 */
package com.live.wallpapers.hd.background.data.repositories

import com.android.billingclient.api.SkuDetails
import com.live.wallpapers.hd.background.domain.models.PremiumSub
import com.live.wallpapers.hd.background.domain.repositories.ISubRepository
import com.live.wallpapers.hd.background.presentation.UserBilling

class SubRepository : ISubRepository {

    override suspend fun fetch(): List<PremiumSub> {
        return UserBilling.products
            .filter {
                when (it.sku) {
                    "period_7_0_7" -> true
                    "trial_30_3_15" -> true
                    else -> false
                }
            }.map {
                it.toPremiumSub("trial_30_3_15")
            }
            .sortedBy { it.famous }
    }

    override suspend fun fetchAll(): List<PremiumSub> {
        return UserBilling.products.map {
            it.toPremiumSub("")
        }
    }

    private fun SkuDetails.toPremiumSub(famousSku: String): PremiumSub {
        // Keeps only the numeric parts, so trial_30_3_15 yields [30, 3, 15] as year, month and
        // day. A SKU with fewer than three numbers, or with no known keyword, throws.
        val numbers = sku.split("_").mapNotNull {
            it.toIntOrNull()
        }
        return PremiumSub(
            sku = sku,
            type = sku.toPremiumSubType()!!,
            year = numbers[0],
            month = numbers[1],
            day = numbers[2],
            price = price,
            famous = sku == famousSku
        )
    }

    private fun String.toPremiumSubType(): PremiumSub.Type? {
        // The checks run in order, so a SKU that contains both trial and period becomes TRIAL.
        return when {
            this.contains("trial") -> PremiumSub.Type.TRIAL
            this.contains("once") -> PremiumSub.Type.ONCE
            this.contains("period") -> PremiumSub.Type.PERIOD
            else -> null
        }
    }

}

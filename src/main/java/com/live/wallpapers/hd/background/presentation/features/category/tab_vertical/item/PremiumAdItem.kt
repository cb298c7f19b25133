/*
 * Advertises a premium purchase as a list row and fills its subtitle from a PremiumSub, with
 * wording chosen by the purchase type. bindView passes the model to bindSubTitle, which puts
 * prices and day counts into string resources. formatPeriod turns each day count into a period
 * label.
 */
package com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.ViewPremiumBinding
import com.live.wallpapers.hd.background.domain.models.PremiumSub
import com.mikepenz.fastadapter.binding.ModelAbstractBindingItem

class PremiumAdItem(
    premiumSub: PremiumSub
) : ModelAbstractBindingItem<PremiumSub, ViewPremiumBinding>(premiumSub) {

    override val type: Int = R.layout.view_premium
    /**
     * Like NativeItem, the identifier is the instance's creation time in milliseconds.
     */
    override var identifier: Long = System.currentTimeMillis()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewPremiumBinding {
        return ViewPremiumBinding.inflate(inflater, parent, false)
    }

    override fun bindView(
        binding: ViewPremiumBinding,
        payloads: List<Any>
    ) {
        bindSubTitle(binding, model)
    }

    /**
     * Only 3, 7 and 30 days, and any count from 363 to 365, have fixed labels. Any other count,
     * for example 14, is passed into period_undefined as the text "14".
     */
    private fun formatPeriod(day: Int, context: Context): String {
        return when (day) {
            3 -> context.getString(R.string.period_3)
            7 -> context.getString(R.string.period_7)
            30 -> context.getString(R.string.period_30)
            in 363..365 -> context.getString(R.string.period_365)
            else -> context.getString(R.string.period_undefined, "$day")
        }
    }

    private fun bindSubTitle(
        binding: ViewPremiumBinding,
        premiumSub: PremiumSub
    ) {
        val rootContext = binding.root.context
        val subtitle = binding.subtitle

        // Because this when is used as a value, it must cover every PremiumSub.Type, so a new type
        // needs a branch here. When called from bindView, model and premiumSub are the same
        // object.
        subtitle.text = when (model.type) {
            PremiumSub.Type.ONCE ->
                rootContext.getString(R.string.sub_once, premiumSub.price)

            PremiumSub.Type.PERIOD ->
                rootContext.getString(
                    R.string.sub_period,
                    premiumSub.price,
                    formatPeriod(premiumSub.periodicityPaymentDay, rootContext)
                )

            // Trial text has two lines: the free period from freePeriodDay, then the price and
            // billing period. For example, freePeriodDay 3 and periodicityPaymentDay 365 put the
            // period_3 label on the first line and period_365 on the second.
            PremiumSub.Type.TRIAL -> {
                val part1 = rootContext.getString(
                    R.string.sub_trial,
                    formatPeriod(
                        day = premiumSub.freePeriodDay,
                        context = rootContext
                    )
                )

                val part2 = rootContext.getString(
                    R.string.sub_trial_desc,
                    premiumSub.price,
                    formatPeriod(premiumSub.periodicityPaymentDay, rootContext)
                )

                "$part1\n$part2"
            }
        }
    }
}

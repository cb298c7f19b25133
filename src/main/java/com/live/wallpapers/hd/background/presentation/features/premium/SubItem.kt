/*
 * A FastAdapter list row that shows one PremiumSub plan. bindView fills a checkbox from the item's
 * selection state, a headline chosen by plan type, a secondary line that only trial plans show,
 * and a badge driven by the famous flag. Both description helpers turn day counts into labels
 * through formatPeriod, so its mapping decides every period label on the row.
 */
package com.live.wallpapers.hd.background.presentation.features.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.ItemSubBinding
import com.live.wallpapers.hd.background.domain.models.PremiumSub
import com.mikepenz.fastadapter.binding.ModelAbstractBindingItem

class SubItem(model: PremiumSub) : ModelAbstractBindingItem<PremiumSub, ItemSubBinding>(model) {

    /**
     * The layout resource id doubles as the view type, so every SubItem shares one recycled view
     * type.
     */
    override val type: Int = R.layout.item_sub

    /**
     * Passing false leaves attaching the inflated row to the list itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemSubBinding = ItemSubBinding.inflate(inflater, parent, false)

    /**
     * Payloads are ignored and every view is rewritten on each bind, so a recycled row keeps
     * nothing from the plan it showed before.
     */
    override fun bindView(binding: ItemSubBinding, payloads: List<Any>) {
        binding.bindCheckBox(isSelected)
        binding.bindDescription(model.type, model.freePeriodDay, model.periodicityPaymentDay, model.price)
        binding.bindMiniDescription(model.type, model.periodicityPaymentDay, model.price)
        binding.bindMost(model.famous)
    }

    private fun ItemSubBinding.bindCheckBox(isChecked: Boolean) {
        checkbox.isChecked = isChecked
    }

    private fun ItemSubBinding.bindDescription(
        type: PremiumSub.Type,
        freePeriodDay: Int,
        periodicityPaymentDay: Int,
        price: String
    ) {
        // The when covers all three types: ONCE shows only the price, PERIOD shows the price with
        // the billing period, and TRIAL shows only the free period.
        tvDesc.text = when (type) {
            PremiumSub.Type.ONCE -> tvDesc.context.getString(R.string.sub_once, price)
            PremiumSub.Type.PERIOD -> tvDesc.context.getString(R.string.sub_period, price, formatPeriod(periodicityPaymentDay, tvDesc.context))
            PremiumSub.Type.TRIAL -> tvDesc.context.getString(R.string.sub_trial, formatPeriod(freePeriodDay, tvDesc.context))
        }
    }

    private fun ItemSubBinding.bindMiniDescription(
        type: PremiumSub.Type,
        period: Int,
        price: String
    ) {
        // bindView passes periodicityPaymentDay here, so a trial billed every 30 days gets the
        // price with the 30-day label.
        if (type == PremiumSub.Type.TRIAL) {
            tvDescMini.apply {
                isVisible = true
                text = context.getString(R.string.sub_trial_desc, price, formatPeriod(period, context))
            }
        } else {
            // Other types must hide the line explicitly, since a recycled row may still show it
            // from a trial plan.
            tvDescMini.isGone = true
        }
    }

    private fun ItemSubBinding.bindMost(isFamous: Boolean) {
        tvMost.isVisible = isFamous
    }

    // Maps a period length in days to its display label
    private fun formatPeriod(period: Int, context: Context): String {
        // 3, 7 and 30 match exactly, and 363 to 365 all give the yearly label, so 364 reads as a
        // year; any other count, such as 14, goes into period_undefined as text.
        return when(period) {
            3 -> context.getString(R.string.period_3)
            7 -> context.getString(R.string.period_7)
            30 -> context.getString(R.string.period_30)
            in 363..365 -> context.getString(R.string.period_365)
            else -> {
                context.getString(R.string.period_undefined, period.toString())
            }
        }
    }
}

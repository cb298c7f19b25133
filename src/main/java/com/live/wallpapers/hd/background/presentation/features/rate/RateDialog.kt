/*
 * Shows a star rating prompt. Its OK button logs the chosen rating and, for high ratings, tells
 * the target fragment through Owner so it can follow up. Cancel logs a rate of -1.
 */
package com.live.wallpapers.hd.background.presentation.features.rate

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.DialogRateBinding
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseDialogFragment
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import kotlin.math.roundToInt

class RateDialog : BaseDialogFragment<DialogRateBinding>(R.layout.dialog_rate) {
    companion object {
        /**
         * The target passed here becomes the Owner in onAttach, so it must implement Owner or the
         * cast there fails.
         */
        fun create(target: Fragment): RateDialog {
            val dialog = RateDialog()
            dialog.setTargetFragment(target, 0)
            return dialog
        }
    }

    interface Owner {
        fun onFineRate()
    }

    private lateinit var owner: Owner

    private val rate: Float
        get() = binding().ratingBar.rating
    /**
     * Only ratings of 4.5 and up count: 4.5 and 5.0 pass, while 4.0 does not.
     */
    private val isFineRating: Boolean
        get() = rate >= 4.5f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        owner = targetFragment as Owner
    }

    override fun onBindView() = binding {
        bCancel.setOnClickListener {
            sendEvent("RATE_APP", bundleOf("rate" to -1))
            dismiss()
        }
        bOk.setOnClickListener {
            // The logged value is rounded, so 4.5 is reported as 5 and 3.5 as 4.
            sendEvent("RATE_APP", bundleOf("rate" to rate.roundToInt()))
            if (isFineRating) {
                owner.onFineRate()
            }
            dismiss()
        }
    }
}

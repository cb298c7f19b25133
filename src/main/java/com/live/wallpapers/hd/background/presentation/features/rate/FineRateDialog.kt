/*
 * Asks the user to review the app in the store and logs the outcome when the dialog closes. The OK
 * button sets a flag and opens the store listing, while the other two buttons just close the
 * dialog. onDismiss then reports POST_REVIEW with result yes only if OK was pressed.
 */
package com.live.wallpapers.hd.background.presentation.features.rate

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.databinding.DialogRateFineBinding
import com.live.wallpapers.hd.background.presentation.base.fragment.BaseDialogFragment
import com.live.wallpapers.hd.background.presentation.utils.sendEvent

class FineRateDialog : BaseDialogFragment<DialogRateFineBinding>(R.layout.dialog_rate_fine) {
    companion object {
        fun create() = FineRateDialog()
    }

    /**
     * Only the OK path sets this flag. onDismiss reads it to choose between yes and no.
     */
    private var isYes = false

    override fun onBindView() = binding {
        bOk.setOnClickListener { openGooglePlay() }
        bNo.setOnClickListener { dismiss() }
        bCancel.setOnClickListener { dismiss() }
    }

    private fun openGooglePlay() {
        isYes = true
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${requireContext().packageName}")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Reached when no installed app handles the market scheme, so the same listing opens
            // as a web page instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                )
            )
        }
        // Closing here triggers onDismiss, which is why isYes has to be set before this point.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        sendEvent("POST_REVIEW", bundleOf("result" to if (isYes) "yes" else "no"))
    }
}

package com.live.wallpapers.hd.background.presentation.common

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * requireContext throws when the fragment is not attached, so call these toasts only while it is.
 */
fun Fragment.toast(@StringRes text: Int) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

fun Fragment.toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

/**
 * Shows the dialog unless one with the same tag is already there or the state is saved.
 */
fun showOptimize(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
    // Committing a dialog after state is saved throws, so the dialog is skipped, not deferred.
    if (fragmentManager.findFragmentByTag(tag) == null && !fragmentManager.isStateSaved) {
        dialog.show(fragmentManager, tag)
    }
}

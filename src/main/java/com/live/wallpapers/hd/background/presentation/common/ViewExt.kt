/*
 * View visibility helpers: plain toggles that skip redundant setVisibility calls, and fades built
 * on ViewCompat animators that set visibility before showing or after hiding ends.
 */
package com.live.wallpapers.hd.background.presentation.common

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * Only VISIBLE views change, so a view that is INVISIBLE stays INVISIBLE.
 */
fun View.goneIfNeed() {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
    }
}

fun View.visibleIfNeed() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.fadeVisible(duration: Long = 250L, alpha: Float = 1.0f): ViewPropertyAnimatorCompat {
    // Starts from 0 only for a full fade-in; a partial target such as 0.5 animates from the
    // current alpha.
    if (alpha == 1.0f) {
        this.alpha = 0f
    }
    this.visibility = View.VISIBLE
    return ViewCompat.animate(this)
        .alpha(alpha)
        .setDuration(duration)
        .setListener(object : ViewPropertyAnimatorListener {
            override fun onAnimationEnd(view: View?) {
                clearAnimation()
            }

            override fun onAnimationCancel(view: View?) {}

            override fun onAnimationStart(view: View?) {}
        })
}

/**
 * Fades to fully transparent over 250 ms by default, then INVISIBLE keeps the view's layout space.
 */
fun View.fadeInvisible(duration: Long = 250L, alpha: Float = 0.0f) =
    fadeHiding(View.INVISIBLE, duration, alpha)

fun View.fadeGone(duration: Long = 250L, alpha: Float = 0.0f) =
    fadeHiding(View.GONE, duration, alpha)

private fun View.fadeHiding(hidingVisibility: Int, duration: Long, alpha: Float) =
    ViewCompat.animate(this)
        .alpha(alpha)
        .setDuration(duration)
        .setListener(object : ViewPropertyAnimatorListener {
            // The hidden visibility is applied only at the end, so the view stays drawn while its
            // alpha falls.
            override fun onAnimationEnd(view: View?) {
                visibility = hidingVisibility
                clearAnimation()
            }

            override fun onAnimationCancel(view: View?) {}

            override fun onAnimationStart(view: View?) {}

        })

/*
 * Callback pair through which a reward flow reports acceptance or cancellation.
 */
package com.live.wallpapers.hd.background.presentation.features.ad.binding

interface RewardHandler {
    fun onAccept()
    fun onCancel()
}

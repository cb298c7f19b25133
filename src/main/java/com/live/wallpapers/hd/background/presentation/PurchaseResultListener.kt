/*
 * Callback reporting a purchase outcome: success, or an error with a message.
 */
package com.live.wallpapers.hd.background.presentation

interface PurchaseResultListener {
    fun onSuccess()
    fun onError(message: String)
}

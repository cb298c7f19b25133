/*
 * Stand-in for the Facebook SDK (not rebuilt).
 */
package com.facebook

import android.content.Context

object FacebookSdk {
    var isInitialized = false
        private set

    @JvmStatic
    fun sdkInitialize(context: Context) {
        isInitialized = true
    }
}

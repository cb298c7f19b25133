/*
 * Stand-in for the Facebook SDK's app events (not rebuilt): events are kept in order instead of
 * sent.
 */
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {
    fun logEvent(name: String) {
        loggedEvents += name to null
    }

    fun logEvent(name: String, valueToSum: Double, parameters: Bundle) {
        loggedEvents += name to Bundle(parameters).apply { putDouble("_valueToSum", valueToSum) }
    }

    fun logPurchase(amount: BigDecimal, currency: Currency) {
        loggedEvents += "fb_mobile_purchase" to Bundle().apply {
            putString("amount", amount.toPlainString())
            putString("currency", currency.currencyCode)
        }
    }

    companion object {
        val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()

        /**
         * The empty body records nothing, whereas the SDK's activateApp logs an app-activation
         * event for the application.
         */
        @JvmStatic
        fun activateApp(application: Application) {}
    }
}

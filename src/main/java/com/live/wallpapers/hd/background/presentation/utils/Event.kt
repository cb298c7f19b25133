/*
 * Collects the fixed analytics event names as compile-time string constants, plus two helpers that
 * build names with a number inside. Ad events come in one group per ad format, each with load,
 * show and error names; the open-ad group has no click name.
 */
package com.live.wallpapers.hd.background.presentation.utils

object Event {
    const val SHOW_SPLASH = "SHOW_SPLASH"
    const val CLICK_RESTORE = "CLICK_RESTORE"
    const val SHOW_PAYWALL = "SHOW_PAYWALL"
    const val CLOSE_PAYWALL = "CLOSE_PAYWALL"
    const val SHOW_MAIN_SCREEN = "SHOW_MAIN_SCREEN"
    const val SHOW_WALLPAPER = "SHOW_WALLPAPER"
    const val SET_WALLPAPER = "SET_WALLPAPER"
    const val CLICK_BUY_MAIN = "CLICK_BUY_MAIN"
    const val CLICK_BUY = "CLICK_BUY"
    const val BUY_SUCCESS = "BUY_SUCCESS"
    const val BUY_ERROR = "BUY_ERROR"
    const val RATE_APP = "RATE_APP"
    const val POST_REVIEW = "POST_REVIEW"
    /**
     * These constant names differ from their string values, and the values are what gets sent.
     */
    const val NOTIFICATION_RECEIVED = "NOTIF_FIREBASE_RECEIVER"
    const val NOTIFICATION_CLICK = "NOTIF_FIREBASE_CLICK"
    const val ERROR_NOTIFICATION_RECEIVED = "ERROR_SERVER_NOTIF_FIREBASE_RECEIVED"
    const val ERROR_NOTIFICATION_CLICK = "ERROR_SERVER_NOTIF_FIREBASE_CLICK"
    const val APP_OPEN_ISLAM = "APP_OPEN_ISLAM"
    const val APP_OPEN_JESUS = "APP_OPEN_JESUS"

    /**
     * This base ad group has no format suffix, unlike the groups below.
     */
    const val CLICK_SHOW_MODAL_ADS = "CLICK_SHOW_MODAL_ADS"
    const val CLICK_CLOSE_MODAL_ADS = "CLICK_CLOSE_MODAL_ADS"
    const val CLICK_ADS = "CLICK_ADS"
    const val LOAD_ADS = "LOAD_ADS"
    const val SHOW_ADS = "SHOW_ADS"
    const val ERROR_ADS = "ERROR_ADS"

    const val CLICK_ADS_INTER = "CLICK_ADS_INTER"
    const val LOAD_ADS_INTER = "LOAD_ADS_INTER"
    const val SHOW_ADS_INTER = "SHOW_ADS_INTER"
    const val ERROR_ADS_INTER = "ERROR_ADS_INTER"

    const val CLICK_ADS_REWARD = "CLICK_ADS_REWARD"
    const val LOAD_ADS_REWARD = "LOAD_ADS_REWARD"
    const val SHOW_ADS_REWARD = "SHOW_ADS_REWARD"
    const val ERROR_ADS_REWARD = "ERROR_ADS_REWARD"

    const val CLICK_ADS_NATIVE = "CLICK_ADS_NATIVE"
    const val LOAD_ADS_NATIVE = "LOAD_ADS_NATIVE"
    const val SHOW_ADS_NATIVE = "SHOW_ADS_NATIVE"
    const val ERROR_ADS_NATIVE = "ERROR_ADS_NATIVE"

    const val LOAD_ADS_OPEN = "LOAD_ADS_OPEN"
    const val SHOW_ADS_OPEN = "SHOW_ADS_OPEN"
    const val ERROR_ADS_OPEN = "ERROR_ADS_OPEN"

    /**
     * The suffixed UAC_REV names follow the ad formats above, with BANNER added.
     */
    const val UAC_REV = "UAC_REV"

    const val UAC_REV_INTER = "UAC_REV_INTER"
    const val UAC_REV_REWARD = "UAC_REV_REWARD"
    const val UAC_REV_NATIVE = "UAC_REV_NATIVE"
    const val UAC_REV_BANNER = "UAC_REV_BANNER"
    const val UAC_REV_OPEN = "UAC_REV_OPEN"

    /**
     * The count sits between prefix and suffix, so showReward(3) returns SHOW_3_REWARD.
     */
    fun showReward(count: Long): String = "SHOW_${count}_REWARD"
    fun rr(count: Int): String = "RR_{$count}"
}

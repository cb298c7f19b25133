/*
 * Names Remote Config keys as extension properties on FirebaseRemoteConfig. The receiver is never
 * read, so every instance yields the same fixed strings. Changing a string changes which key every
 * caller reads.
 */
package com.live.wallpapers.hd.background.data.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val FirebaseRemoteConfig.bannerEnableKey: String get() = "banner_enable"
val FirebaseRemoteConfig.navigationType: String get() = "navigation_type"
val FirebaseRemoteConfig.rewardKey: String get() = "reward"
val FirebaseRemoteConfig.paywall: String get() = "paywall"
val FirebaseRemoteConfig.pushType: String get() = "push_type"

//facebook event
val FirebaseRemoteConfig.fbEventCount: String get() = "fb_event_count"
val FirebaseRemoteConfig.fbEventCurrency: String get() = "fb_event_currency"
val FirebaseRemoteConfig.fbEventName: String get() = "fb_event_name"
val FirebaseRemoteConfig.fbEventOrderId: String get() = "fb_event_order_id"
val FirebaseRemoteConfig.fbEventPrice: String get() = "fb_event_price"

/*
 * Stand-in for Firebase Analytics' Kotlin entry point (firebase-analytics-ktx is not served at a
 * version beside the analytics served here): the default app's FirebaseAnalytics.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)

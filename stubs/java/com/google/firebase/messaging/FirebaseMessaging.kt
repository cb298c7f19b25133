/*
 * Stand-in for Firebase Cloud Messaging (not rebuilt): no server sends messages; tests deliver
 * them to the service themselves.
 */
package com.google.firebase.messaging

import com.google.firebase.FirebaseApp

class FirebaseMessaging private constructor() {
    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging {
            FirebaseApp.getInstance()
            return instance
        }
    }
}

/*
 * Stand-in for Firebase Cloud Messaging's message (not rebuilt): the data pairs of a push.
 */
package com.google.firebase.messaging

class RemoteMessage private constructor(val data: Map<String, String>) {
    class Builder(private val to: String) {
        private val data = mutableMapOf<String, String>()

        fun setData(data: Map<String, String>) = apply { this.data.clear(); this.data.putAll(data) }

        fun build() = RemoteMessage(data.toMap())
    }
}

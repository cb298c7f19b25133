/*
 * Stand-in for Yandex AppMetrica (not rebuilt): reports are kept in order instead of sent.
 */
package com.yandex.metrica

import android.app.Application
import android.content.Context
import com.yandex.metrica.profile.UserProfile

/**
 * In this stub, activate and enableActivityAutoTracking have empty bodies; in AppMetrica, activate
 * starts the library with the config's API key.
 */
object YandexMetrica {
    val reportedEvents = mutableListOf<Pair<String, Map<String, Any>?>>()
    var userProfileId: String? = null
        private set
    var userProfile: UserProfile? = null
        private set

    @JvmStatic
    fun activate(context: Context, config: YandexMetricaConfig) {}

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {}

    @JvmStatic
    fun reportEvent(name: String) {
        reportedEvents += name to null
    }

    @JvmStatic
    fun reportEvent(name: String, attributes: Map<String, Any>) {
        reportedEvents += name to attributes
    }

    @JvmStatic
    fun reportError(message: String, error: Throwable?) {
        reportedEvents += message to mapOf("error" to error.toString())
    }

    @JvmStatic
    fun reportUnhandledException(exception: Throwable) {
        reportedEvents += "unhandled" to mapOf("error" to exception.toString())
    }

    @JvmStatic
    fun setUserProfileID(id: String?) {
        userProfileId = id
    }

    @JvmStatic
    fun reportUserProfile(profile: UserProfile) {
        userProfile = profile
    }
}

class YandexMetricaConfig private constructor(val apiKey: String) {
    class Builder internal constructor(private val apiKey: String) {
        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

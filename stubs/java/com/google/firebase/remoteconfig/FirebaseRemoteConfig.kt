/*
 * Stand-in for Firebase Remote Config (not served). Values are the defaults the app sets; a
 * fetch activates the console's values over them. The console is stubs/resources/remote_config.properties,
 * or the file named by the system property "remote.config.file"; a test may set values itself.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private val console = mutableMapOf<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        active.putAll(readConsole())
        active.putAll(console)
        // Always true; Firebase gives false when nothing new was activated.
        return Tasks.forResult(true)
    }

    /** Test control: values the console holds, active after the next fetch. */
    fun setConsoleValues(values: Map<String, String>) {
        console.clear()
        console.putAll(values)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /**
     * Only "true" in any case reads as true; Firebase also takes values such as "1" and "yes".
     */
    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    private fun readConsole(): Map<String, String> {
        val properties = Properties()
        val file = System.getProperty("remote.config.file")
        if (file != null) {
            File(file).inputStream().use { properties.load(it) }
        } else {
            javaClass.getResourceAsStream("/remote_config.properties")?.use { properties.load(it) }
        }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    companion object {
        @JvmStatic
        val instance = FirebaseRemoteConfig()
    }
}

class FirebaseRemoteConfigSettings(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long
) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        var fetchTimeoutInSeconds: Long = 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}

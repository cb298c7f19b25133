/*
 * Stand-in for Yandex AppMetrica's user profile (not rebuilt): named attribute values.
 */
package com.yandex.metrica.profile

class UserProfile private constructor(val attributes: Map<String, Any>) {
    class Builder internal constructor() {
        private val attributes = mutableMapOf<String, Any>()

        fun apply(update: UserProfileUpdate): Builder = apply { attributes[update.name] = update.value }

        fun build() = UserProfile(attributes.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class UserProfileUpdate internal constructor(val name: String, val value: Any)

/**
 * Only customBoolean here; AppMetrica's Attribute also builds string, number and counter
 * attributes.
 */
object Attribute {
    @JvmStatic
    fun customBoolean(name: String) = BooleanAttribute(name)
}

class BooleanAttribute internal constructor(private val name: String) {
    fun withValue(value: Boolean) = UserProfileUpdate(name, value)
}

/*
 * Models a value's load as one of four states, with accessors that return this narrowed to one
 * case, or null otherwise.
 */
package com.live.wallpapers.hd.background.presentation.base.viewmodel

sealed class State<out T> {
    object NoInit : State<Nothing>()
    object Loading : State<Nothing>()
    data class Failure(val throwable: Throwable) : State<Nothing>()
    data class Success<out T : Any>(val data: T) : State<T>()

    fun loading(): Loading? {
        return if (this is Loading) this else null
    }

    fun failure(): Failure? {
        return if (this is Failure) this else null
    }

    /**
     * The cast is unchecked, so a wrong T surfaces only when data is read.
     */
    fun <T : Any> success(): Success<T>? {
        @Suppress("UNCHECKED_CAST")
        return if (this is Success<*>) this as Success<T> else null
    }
}

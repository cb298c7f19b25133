package com.live.wallpapers.hd.background.domain.base.response

/**
 * Result of a use case: Success with its data, or Failure with the error that ended it.
 */
sealed class Response<out T>

data class Success<out T>(val data: T) : Response<T>()

/**
 * Response<Nothing> lets one Failure stand for a Response of any type.
 */
data class Failure(val exception: Throwable) : Response<Nothing>()

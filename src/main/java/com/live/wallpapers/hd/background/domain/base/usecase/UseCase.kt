/*
 * Base for suspending use cases; invoking the instance calls run and returns its Response.
 */
package com.live.wallpapers.hd.background.domain.base.usecase

import com.live.wallpapers.hd.background.domain.base.response.Response

abstract class UseCase<I, O> {
    abstract suspend fun run(input: I): Response<O>

    suspend operator fun invoke(params: I): Response<O> = run(params)
}

/*
 * Base for use cases that return a Flow; invoking the instance calls run.
 */
package com.live.wallpapers.hd.background.domain.base.usecase

import kotlinx.coroutines.flow.Flow

abstract class FlowUseCase<P, R> {
    abstract fun run(params: P): Flow<R>

    operator fun invoke(params: P): Flow<R> = run(params)
}

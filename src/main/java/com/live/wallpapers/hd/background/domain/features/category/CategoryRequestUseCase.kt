/*
 * Waits one second, then has the category repository request and save categories, passing the
 * Boolean input through unchanged, and reports the outcome as a Response.
 */
package com.live.wallpapers.hd.background.domain.features.category

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository

import kotlinx.coroutines.delay

class CategoryRequestUseCase(private val categoryRepository: ICategoryRepository) : UseCase<Boolean, Unit>() {

    override suspend fun run(input: Boolean): Response<Unit> {
        // Any Throwable from either step is returned as a Failure rather than thrown;
        // Success(Unit) is reached only when both steps complete.
        try {
            // delay suspends the coroutine for 1000 ms without blocking a thread, and the
            // repository call starts only after it.
            delay(1000)
            categoryRepository.requestCategoriesAndSave(input)
        } catch (error: Throwable) {
            return Failure(error)
        }
        return Success(Unit)
    }
}

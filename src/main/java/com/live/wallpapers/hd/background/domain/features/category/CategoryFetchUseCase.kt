/*
 * Returns the repository's category list from getData, wrapped in a Success response; the use case
 * takes no input.
 */
package com.live.wallpapers.hd.background.domain.features.category

import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.models.CategoryModel
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository

class CategoryFetchUseCase(private val categoryRepository: ICategoryRepository) : UseCase<Unit, List<CategoryModel>>() {

    override suspend fun run(input: Unit): Response<List<CategoryModel>> {
        // There is no try block here, so an exception from getData propagates out of run instead
        // of becoming a Failure.
        return Success(categoryRepository.getData())
    }
}

/*
 * Keeps the category list in memory: the first request fills it from the data source, and later
 * calls reuse it.
 */
package com.live.wallpapers.hd.background.data.repositories

import android.content.Context

import com.live.wallpapers.hd.background.data.datasources.CategoryDataSource
import com.live.wallpapers.hd.background.domain.base.mapper.map
import com.live.wallpapers.hd.background.domain.models.CategoryModel
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository

class CategoryRepository(
    private val context: Context,
    private val categoryDataSource: CategoryDataSource
) : ICategoryRepository {

    private val categories = mutableListOf<CategoryModel>()

    override suspend fun requestCategoriesAndSave(fromPush: Boolean) {
        // The cache check only tests for emptiness. Once the list is filled, even with just the
        // two fixed entries after an empty response, it is never fetched again.
        if (categories.isNotEmpty()) return
        val categoryDtos = categoryDataSource.requestCategories(fromPush)
        // Each DTO goes through the mapper extension into a CategoryModel and is appended via
        // addData.
        categoryDtos.forEach {
            addData(it.map { dto ->
                CategoryModel(
                    id = dto.id,
                    name = dto.name
                )
            })
        }
        // Two fixed categories always end the list: 5 fetched categories give 7 entries.
        categories += CategoryModel(id = "jesus", name = "CHRISTIAN WALLPAPER")
        categories += CategoryModel(id = "islam", name = "ISLAMIC WALLPAPER")
    }

    override fun addData(input: CategoryModel) {
        categories += input
    }

    override fun getData(): List<CategoryModel> {
        // Returns the backing mutable list itself, so callers see later additions.
        return categories
    }
}

/*
 * Category repository contract adding one suspending call that requests categories and saves them,
 * told whether a push triggered it.
 */
package com.live.wallpapers.hd.background.domain.repositories

import com.live.wallpapers.hd.background.domain.base.repository.Repository
import com.live.wallpapers.hd.background.domain.models.CategoryModel

interface ICategoryRepository : Repository<CategoryModel, List<CategoryModel>> {
    suspend fun requestCategoriesAndSave(fromPush: Boolean)
}

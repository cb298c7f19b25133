/*
 * Koin definition that creates a CategoryRequestUseCase from the scope's ICategoryRepository
 * binding, the same dependency used for fetching categories.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.category.CategoryRequestUseCase
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CategoryRequestUseCaseDefinition : Function2<Scope, DefinitionParameters, CategoryRequestUseCase> {
    /**
     * Any parameters passed at resolution time are unused, and a missing repository binding makes
     * resolution fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CategoryRequestUseCase {
        return CategoryRequestUseCase(scope.get<ICategoryRepository>())
    }
}

/*
 * Koin definition that builds a CategoryFetchUseCase around the ICategoryRepository bound in the
 * resolving scope.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.category.CategoryFetchUseCase
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CategoryFetchUseCaseDefinition : Function2<Scope, DefinitionParameters, CategoryFetchUseCase> {
    /**
     * The definition parameters are ignored, and the lookup fails if no ICategoryRepository is
     * registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CategoryFetchUseCase {
        return CategoryFetchUseCase(scope.get<ICategoryRepository>())
    }
}

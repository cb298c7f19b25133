/*
 * Koin definition that builds a ParallaxSetUpUseCase from two repositories resolved from the
 * scope, one for layouts and one for parallax data.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.parallax.ParallaxSetUpUseCase
import com.live.wallpapers.hd.background.domain.repositories.ILayoutRepository
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParallaxSetUpUseCaseDefinition : Function2<Scope, DefinitionParameters, ParallaxSetUpUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParallaxSetUpUseCase {
        // ILayoutRepository is resolved before IParallaxRepository, matching the constructor's
        // argument order, and both must be bound or resolution fails.
        return ParallaxSetUpUseCase(scope.get<ILayoutRepository>(), scope.get<IParallaxRepository>())
    }
}

/*
 * Koin definition that produces a ParallaxCheckUpUseCase using the IParallaxRepository resolved
 * from the current scope.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.parallax.ParallaxCheckUpUseCase
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParallaxCheckUpUseCaseDefinition : Function2<Scope, DefinitionParameters, ParallaxCheckUpUseCase> {
    /**
     * Nothing from the definition parameters reaches the use case, and resolution fails if no
     * IParallaxRepository is bound.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParallaxCheckUpUseCase {
        return ParallaxCheckUpUseCase(scope.get<IParallaxRepository>())
    }
}

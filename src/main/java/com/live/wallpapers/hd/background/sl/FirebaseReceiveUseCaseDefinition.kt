/*
 * Koin definition that constructs a FirebaseReceiveUseCase from whichever IFirebaseRepository the
 * resolving scope provides.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseReceiveUseCase
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseReceiveUseCaseDefinition : Function2<Scope, DefinitionParameters, FirebaseReceiveUseCase> {
    /**
     * The use case gets no runtime parameters, only the injected repository, and a missing binding
     * makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseReceiveUseCase {
        return FirebaseReceiveUseCase(scope.get<IFirebaseRepository>())
    }
}

/*
 * Koin definition that wraps the scope's IFirebaseRepository in a new FirebaseClickUseCase each
 * time the definition runs.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseClickUseCase
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseClickUseCaseDefinition : Function2<Scope, DefinitionParameters, FirebaseClickUseCase> {
    /**
     * The definition parameters are discarded, and there is no fallback when the repository is not
     * registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseClickUseCase {
        return FirebaseClickUseCase(scope.get<IFirebaseRepository>())
    }
}

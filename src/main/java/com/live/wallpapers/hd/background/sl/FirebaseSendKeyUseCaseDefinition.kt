/*
 * Koin definition that supplies a FirebaseSendKeyUseCase backed by the IFirebaseRepository in the
 * resolving scope.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseSendKeyUseCase
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FirebaseSendKeyUseCaseDefinition : Function2<Scope, DefinitionParameters, FirebaseSendKeyUseCase> {
    /**
     * The definition parameters are not read, and the repository must already be registered or the
     * lookup fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseSendKeyUseCase {
        return FirebaseSendKeyUseCase(scope.get<IFirebaseRepository>())
    }
}

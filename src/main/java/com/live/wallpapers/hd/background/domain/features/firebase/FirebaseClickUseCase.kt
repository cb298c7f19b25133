/*
 * Forwards the String input to the Firebase repository's setClick and turns the outcome into a
 * Response: Success(Unit) when the call returns, or Failure holding the caught error when it
 * throws.
 */
package com.live.wallpapers.hd.background.domain.features.firebase

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository

class FirebaseClickUseCase(private val firebaseRepository: IFirebaseRepository) : UseCase<String, Unit>() {

    override suspend fun run(input: String): Response<Unit> {
        // Catching Throwable rather than Exception means errors as well as exceptions reach the
        // caller as a Failure.
        try {
            firebaseRepository.setClick(input)
        } catch (error: Throwable) {
            return Failure(error)
        }
        return Success(Unit)
    }
}

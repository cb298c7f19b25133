/*
 * Hands the String input to the Firebase repository's sendKey and wraps the outcome in a Response:
 * Success(Unit) if the call completes, or Failure with the thrown error otherwise.
 */
package com.live.wallpapers.hd.background.domain.features.firebase

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository

class FirebaseSendKeyUseCase(private val firebaseRepository: IFirebaseRepository) : UseCase<String, Unit>() {

    override suspend fun run(input: String): Response<Unit> {
        // Any Throwable from sendKey is caught here and returned as a Failure, so run itself does
        // not throw.
        try {
            firebaseRepository.sendKey(input)
        } catch (error: Throwable) {
            return Failure(error)
        }
        return Success(Unit)
    }
}

/*
 * Passes the String input to the Firebase repository's setReceiver and reports the result as a
 * Response: Success(Unit) on return, or Failure carrying the error on any throw.
 */
package com.live.wallpapers.hd.background.domain.features.firebase

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository

class FirebaseReceiveUseCase(private val firebaseRepository: IFirebaseRepository) : UseCase<String, Unit>() {

    override suspend fun run(input: String): Response<Unit> {
        // Because the catch takes Throwable, no failure from setReceiver escapes run; callers only
        // ever see a Response.
        try {
            firebaseRepository.setReceiver(input)
        } catch (error: Throwable) {
            return Failure(error)
        }
        return Success(Unit)
    }
}

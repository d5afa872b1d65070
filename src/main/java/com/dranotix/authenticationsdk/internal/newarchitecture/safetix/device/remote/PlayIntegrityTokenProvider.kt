/*
 * Requests a Play Integrity token bound to a given nonce and returns it as a BaseResult,
 * suspending until the Play services task finishes.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import kotlinx.coroutines.tasks.await
import org.koin.core.annotation.Factory

@Factory
internal class PlayIntegrityTokenProvider(private val context: Context) :
    SafetixAttestationRemoteDataSource {

    private companion object {
        @Deprecated("Project number should not be hardcoded here")
        const val CLOUD_PROJECT_NUMBER = 297233611262L
    }

    override suspend fun getToken(nonce: String): BaseResult<String?, DeviceBindingError> {
        return try {
            val tokenRequest = IntegrityTokenRequest.builder()
                .setCloudProjectNumber(CLOUD_PROJECT_NUMBER)
                .setNonce(nonce)
                .build()

            // A new integrity manager is created from the injected context on each call. await
            // suspends the coroutine until the request task completes or fails.
            val integrityManager = IntegrityManagerFactory.create(context)
            val process = integrityManager.requestIntegrityToken(tokenRequest).await()
            process.token().toSuccessResult()
        } catch (exception: IntegrityServiceException) {
            // Only IntegrityServiceException is mapped, to PlayIntegrityError carrying the
            // service's error code. Any other exception, including coroutine cancellation,
            // propagates to the caller.
            BaseResult.SpecificError(DeviceBindingError.PlayIntegrityError(exception.errorCode))
        }
    }

}

/*
 * Resolves the device binding for a given binding id by reading the shared authentication instance
 * from the SDK singleton, looking up the device key stored for this app's package, then signing
 * and attesting that key and mapping the signed key to a Bound state. The lookup has to succeed
 * before signing is tried, because signing needs the key. Each failure is logged as a warning and
 * turned into a SpecificError. A missing authentication instance gives AuthenticationUnavailable,
 * and any failure to find or sign the key gives NoExistingBindingError.
 */
package com.dranotix.tickets.event_tickets.device.usecases

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingState.Bound
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingState.Error
import com.dranotix.tickets.event_tickets.device.models.toBoundResult
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class GetDeviceBindingUseCase(private val context: Context) {
    /**
     * As an operator invoke, callers run the use case like a function call; it only checks that
     * authentication exists and then delegates.
     */
    suspend operator fun invoke(
        authSource: AuthSource,
        deviceBindingId: String
    ): BaseResult<Bound, Error> {
        val auth = TicketsSDKSingleton.tmAuthentication
        // tmAuthentication on the singleton is nullable, and without it there is nothing to look
        // up or sign, so this returns early instead of throwing.
        if (auth == null) {
            TMLog.w(TAG, "TMAuthentication is not available")
            return BaseResult.SpecificError(Error.AuthenticationUnavailable)
        }

        return retrieveDeviceBinding(auth, authSource, deviceBindingId)
    }

    private suspend fun retrieveDeviceBinding(
        auth: TMAuthentication,
        authSource: AuthSource,
        deviceBindingId: String
    ): BaseResult<Bound, Error> {
        val packageName = context.packageName
        // The lookup is keyed by the host app's package name, so it finds the key stored for this
        // app.
        val deviceKeyResult = auth.findDeviceKey(context, authSource, packageName)
        // All three failure kinds collapse to null here, so the caller cannot tell them apart;
        // their details survive only in the log.
        val deviceKey: DeviceKey? = when (deviceKeyResult) {
            is BaseResult.Success -> deviceKeyResult.value

            is BaseResult.NetworkError -> {
                TMLog.w(TAG, "Network error finding device key: ${deviceKeyResult.message}")
                null
            }
            is BaseResult.GenericError -> {
                TMLog.w(TAG, "Generic error finding device key: ${deviceKeyResult.message}")
                null
            }
            is BaseResult.SpecificError -> {
                TMLog.w(TAG, "Specific error finding device key: ${deviceKeyResult.error}")
                null
            }
        }

        // A failed lookup ends here as NoExistingBindingError, so signing is never attempted
        // without a key.
        if (deviceKey == null) {
            return BaseResult.SpecificError(Error.NoExistingBindingError)
        }

        // now sign the retrieved key
        val signResult = auth.signAndAttestDeviceKey(deviceKey, deviceBindingId, authSource)
        // Signing failures map to the same NoExistingBindingError as a missing key, so callers get
        // one outcome for any failure after authentication is found.
        return when (signResult) {
            is BaseResult.Success -> {
                val signedKey: SignedDeviceKey = signResult.value
                BaseResult.Success(signedKey.toBoundResult())
            }

            is BaseResult.NetworkError -> {
                TMLog.w(TAG, "Network error signing device key: ${signResult.message}")
                BaseResult.SpecificError(Error.NoExistingBindingError)
            }
            is BaseResult.GenericError -> {
                TMLog.w(TAG, "Generic error signing device key: ${signResult.message}")
                BaseResult.SpecificError(Error.NoExistingBindingError)
            }
            is BaseResult.SpecificError -> {
                TMLog.w(TAG, "Specific error signing device key: ${signResult.error}")
                BaseResult.SpecificError(Error.NoExistingBindingError)
            }
        }
    }

    /**
     * TAG labels every warning this class logs.
     */
    companion object {
        private const val TAG = "GetDeviceBindingUseCase"
    }
}

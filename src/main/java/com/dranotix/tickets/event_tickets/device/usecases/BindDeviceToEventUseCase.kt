/*
 * Binds the device to an event through the authentication instance held by the tickets SDK
 * singleton, then maps the SDK result into a Bound state or a typed error. The call suspends while
 * binding runs. If no authentication instance exists, it returns early and no binding is
 * attempted.
 */
package com.dranotix.tickets.event_tickets.device.usecases

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingState
import com.dranotix.tickets.event_tickets.device.models.toBoundResult
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Runs the Safetix device binding via `TMAuthentication.bindDeviceToEvent`
 * and maps the SDK result into [DeviceBindingState].
 */
class BindDeviceToEventUseCase(private val context: Context) {

    /**
     * Binds the device and returns the resulting Safetix fields or a typed error the caller can
     * branch on.
     */
    suspend operator fun invoke(
        authSource: AuthSource,
        deviceBindingId: String,
    ): BaseResult<DeviceBindingState.Bound, DeviceBindingState.Error> {
        // The return inside the run block returns from invoke itself, so a null instance yields
        // AuthenticationUnavailable and nothing below runs.
        val repository =
            TicketsSDKSingleton.tmAuthentication
                ?: run {
                    TMLog.w(TAG, "TMAuthentication is not available")
                    return BaseResult.SpecificError(DeviceBindingState.Error.AuthenticationUnavailable)
                }

        val packageName = context.packageName
        val bindingResult =
            repository
                .bindDeviceToEvent(
                    context,
                    authSource,
                    deviceBindingId,
                    packageName,
                )
        return mapBindingResult(bindingResult)
    }

    /**
     * Success goes through toBoundResult and network errors are split by their message. Generic
     * and specific SDK errors both become Other, so their detail is dropped. For example, an SDK
     * SpecificError becomes SpecificError(BindingErrorFailed.Other).
     */
    private fun mapBindingResult(
        result: BaseResult<SignedDeviceKey, DeviceBindingError>,
    ): BaseResult<DeviceBindingState.Bound, DeviceBindingState.Error> =
        when (result) {
            is BaseResult.Success -> BaseResult.Success(result.value.toBoundResult())
            is BaseResult.NetworkError ->
                BaseResult.SpecificError(handleNetworkError(result.message))
            is BaseResult.GenericError,
            is BaseResult.SpecificError,
            -> BaseResult.SpecificError(DeviceBindingState.Error.BindingErrorFailed.Other)
        }

    /**
     * Only an exact, case-sensitive match with the constant gives TooManyBindings. A null message
     * or any other text, even with extra whitespace, becomes NetworkError.
     */
    private fun handleNetworkError(message: String?): DeviceBindingState.Error.BindingErrorFailed =
        if (message == DEVICE_BINDING_TOO_MANY_BINDINGS_ERROR_MESSAGE) {
            DeviceBindingState.Error.BindingErrorFailed.TooManyBindings
        } else {
            DeviceBindingState.Error.BindingErrorFailed.NetworkError
        }

    companion object {
        private const val TAG = "BindDeviceToEventUseCase"
        private const val DEVICE_BINDING_TOO_MANY_BINDINGS_ERROR_MESSAGE =
            "Maximum number of device key bindings reached"
    }
}

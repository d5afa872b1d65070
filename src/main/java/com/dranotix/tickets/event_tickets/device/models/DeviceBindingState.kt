/*
 * Models a binding outcome: Bound holds three encoded strings, while Error covers a missing
 * binding, unavailable authentication, or a failed bind.
 */
package com.dranotix.tickets.event_tickets.device.models

/**
 * State of a device binding attempt.
 */
sealed interface DeviceBindingState {
    data class Bound(
        val deviceKeyId: String,
        val deviceKeySignature: String,
        val token: String,
    ) : DeviceBindingState

    /**
     * Device binding failed
     */
    sealed interface Error {
        data object NoExistingBindingError : Error
        /**
         * Grouping the failed-bind causes lets callers match all three with one type check.
         */
        sealed class BindingErrorFailed : Error {
            data object TooManyBindings : BindingErrorFailed()
            data object NetworkError : BindingErrorFailed()
            data object Other : BindingErrorFailed()
        }
        data object AuthenticationUnavailable : Error
    }
}

/*
 * Models three session states: active, expired, or suspended with an optional phone and email.
 */
package com.dranotix.tickets.newarchitecture.core.session

sealed class SessionState {
    data object Active : SessionState()
    data class Suspended(val phone: String?, val email: String?) : SessionState()
    data object Expired : SessionState()
}

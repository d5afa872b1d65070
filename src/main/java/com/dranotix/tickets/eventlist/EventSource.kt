package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi
import kotlinx.serialization.Serializable

/**
 * Where an event of the list comes from. Values decode by constant name.
 */
@Serializable
enum class EventSource {
    HOST,
    ARCHTICS,
    MICROFLEX,
    SPORTXR,
    THIRD_PARTY,
    THIRD_PARTY_PRIMARY,
    THIRD_PARTY_AGENT,
}

/**
 * The login backend that serves events of this source; third-party events have none.
 */
fun EventSource.toBackendName(): TMLoginApi.BackendName? = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    EventSource.SPORTXR -> TMLoginApi.BackendName.SPORTXR
    EventSource.THIRD_PARTY,
    EventSource.THIRD_PARTY_PRIMARY,
    EventSource.THIRD_PARTY_AGENT -> null
}

/**
 * The accounts SDK's source whose token reads events of this source; third-party events have none.
 */
fun EventSource.toAuthSource(): AuthSource? = when (this) {
    EventSource.HOST -> AuthSource.HOST
    EventSource.ARCHTICS -> AuthSource.ARCHTICS
    EventSource.MICROFLEX -> AuthSource.MFX
    EventSource.SPORTXR -> AuthSource.SPORTXR
    EventSource.THIRD_PARTY,
    EventSource.THIRD_PARTY_PRIMARY,
    EventSource.THIRD_PARTY_AGENT -> null
}

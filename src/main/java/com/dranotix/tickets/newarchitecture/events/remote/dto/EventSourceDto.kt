/*
 * Serializable event source constants, each decoded from a string equal to its constant name.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.Serializable

@Serializable
enum class EventSourceDto {
    HOST,
    ARCHTICS,
    MICROFLEX,
    SPORTXR,
    THIRD_PARTY,
    THIRD_PARTY_PRIMARY,
    THIRD_PARTY_AGENT,
}

@file:JvmName("CoreNetworkModuleKt")

package com.dranotix.tickets.newarchitecture.core.network

import com.dranotix.tickets.eventlist.EventSource
import io.ktor.util.AttributeKey

// Request attribute limiting which backend's auth headers are attached
val eventSourceAttributeKey = AttributeKey<EventSource>("EventSource")

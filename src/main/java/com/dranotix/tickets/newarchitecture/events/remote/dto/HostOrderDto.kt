/*
 * Describes one order as read from JSON, mapping each snake_case key to a nullable property that
 * holds one of several order identifiers, a status or a number.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that leaves out any of these keys still decodes.
 */
@Serializable
data class HostOrderDto(
    @SerialName("order_id")
    val orderId: String? = null,

    @SerialName("display_order_id")
    val displayOrderId: String? = null,

    @SerialName("legacy_order_id")
    val legacyOrderId: String? = null,

    @SerialName("encoded_order_id")
    val encodedOrderId: String? = null,

    @SerialName("order_status")
    val orderStatus: String? = null,

    @SerialName("order_number")
    val orderNumber: String? = null
)

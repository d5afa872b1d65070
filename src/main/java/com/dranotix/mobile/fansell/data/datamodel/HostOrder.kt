/*
 * Carries an order's id, two optional alternate ids and its status string.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class HostOrder(
    val order_id: String,
    val display_order_id: String?,
    val legacy_order_id: String?,
    val order_status: String
)

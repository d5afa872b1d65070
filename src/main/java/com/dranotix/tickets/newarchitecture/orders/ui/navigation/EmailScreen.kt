/*
 * Serializable destination whose only argument is the recipient name.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class EmailScreen(val recipientName: String)

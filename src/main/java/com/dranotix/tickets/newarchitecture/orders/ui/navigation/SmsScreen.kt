/*
 * Serializable value pairing a required phone number with message text.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SmsScreen(val phoneNumber: String, val message: String)

/*
 * Serializable singleton with no arguments, used as an orders route key.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object Orders

/*
 * Carries roll and pitch as floats, both defaulting to zero.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class SensorDataUI(
    val roll: Float = 0f,
    val pitch: Float = 0f,
)

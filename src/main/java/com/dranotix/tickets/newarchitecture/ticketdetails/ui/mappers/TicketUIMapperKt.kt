/*
 * Copies roll and pitch from data-layer SensorData into a SensorDataUI unchanged, with no scaling
 * or rounding.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI

fun SensorData.toSensorDataUI(): SensorDataUI = SensorDataUI(
    roll = this.roll,
    pitch = this.pitch
)

/*
 * Contract for a stream of nullable sensor readings, plus calls to resume or cancel the sensor.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData

import kotlinx.coroutines.flow.Flow

interface SensorDataRepository {
    fun sensorDataFlow(): Flow<SensorData?>

    fun resumeSensor()

    fun cancelSensor()
}

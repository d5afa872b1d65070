/*
 * Thin pass-through over SensorDataRepository, exposing its sensor flow and its resume and cancel
 * calls to callers without adding any logic.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

@Factory
class GetSensorDataUseCase(private val repository: SensorDataRepository) {

    /**
     * Returns the repository's flow as it is; this class does no mapping, filtering or buffering.
     */
    operator fun invoke(): Flow<SensorData?> = repository.sensorDataFlow()

    fun resumeSensor() = repository.resumeSensor()

    fun cancelSensor() = repository.cancelSensor()
}

/*
 * Gives the domain layer a stream of device orientation readings by wrapping one SensorDataManager
 * per instance. Listening starts as soon as the instance is built. resumeSensor and cancelSensor
 * switch listening on and off, and sensorDataFlow reads the manager's channel.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories

import android.content.Context
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.sensors.SensorDataManager
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance, and with it a new manager and channel, for each injection.
 */
@Factory
class SensorDataRepositoryImpl(context: Context): SensorDataRepository {
    private val sensorDataManager:SensorDataManager = SensorDataManager(context)
    init {
        sensorDataManager.init()
    }
    override fun sensorDataFlow(): Flow<SensorData> {
        return sensorDataManager.data.receiveAsFlow()
    }

    override fun resumeSensor() {
        sensorDataManager.resume()
    }

    override fun cancelSensor() {
        sensorDataManager.cancel()
    }
}

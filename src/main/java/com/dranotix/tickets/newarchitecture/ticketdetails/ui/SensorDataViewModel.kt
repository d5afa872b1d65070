/*
 * Exposes sensor readings to the ticket details UI as a StateFlow and ties the sensor to the
 * lifecycle. onResume resumes the sensor, while onPause and onCleared cancel it. Readings have
 * nulls dropped and are mapped to SensorDataUI, starting from a default value.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.toSensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class SensorDataViewModel(
    private val getSensorDataUseCase: GetSensorDataUseCase
) : ViewModel() {

    fun onResume() {
        getSensorDataUseCase.resumeSensor()
    }

    fun onPause() {
        getSensorDataUseCase.cancelSensor()
    }

    /**
     * Eagerly starts collecting when the ViewModel is created, before any onResume. Readings whose
     * mapping returns null are skipped, so the last value is kept.
     */
    val sensorData: StateFlow<SensorDataUI> =
        getSensorDataUseCase()
            .filterNotNull()
            .mapNotNull { sensorData -> sensorData.toSensorDataUI() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, SensorDataUI())

    /**
     * Cancels the sensor when the ViewModel is destroyed, even if onPause never ran.
     */
    override fun onCleared() {
        super.onCleared()
        getSensorDataUseCase.cancelSensor()
    }
}

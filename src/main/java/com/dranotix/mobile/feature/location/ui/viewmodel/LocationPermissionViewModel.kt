/*
 * Runs the location-permission flow as a stream of one-time UI actions. Each public method
 * launches a coroutine in viewModelScope that emits a SingleEvent-wrapped LocationAction, and the
 * screen collects these to show a rationale dialog, launch a permission request or proceed. Fine
 * and coarse permissions are asked for first. Background permission is a separate later step, used
 * only on Android Q and above. The repository decides whether permission is already enabled.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel

import android.Manifest
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.mobile.core.domain.respository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LocationPermissionViewModel @Inject constructor(
    private val locationRepository: LocationRepository
) : ViewModel() {
    
    // SharedFlow with SingleEvent support for one-time events
    private val _uiActionFlow = MutableSharedFlow<SingleEvent<LocationAction>>(
        replay = 1, // Keep last event for new collectors
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay of 1, a collector that subscribes late, such as a recreated screen, still gets
     * the latest action. DROP_OLDEST lets a new action replace an unread one, so emit never
     * suspends.
     */
    val uiActionFlow: SharedFlow<SingleEvent<LocationAction>> = _uiActionFlow.asSharedFlow()
    
    // Permission lists as class properties
    private val minimumPermissionList = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Requested alone, in its own launch, once the user approves the background rationale.
     */
    private val backgroundPermissionList = listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    
    sealed interface LocationAction {
        data class RequestLocationPermission(val requiredPermissions: List<String>) :
            LocationAction

        object ShowMinimumLocationRationale : LocationAction
        object ShowBackgroundLocationRationale : LocationAction
        object LocationPermissionGranted : LocationAction
    }
    
    // User approved minimum location rationale, request permissions
    fun approvedMinimumLocationRationale() {
        viewModelScope.launch {
            _uiActionFlow.emit(SingleEvent(LocationAction.RequestLocationPermission(minimumPermissionList)))
        }
    }
    
    // User approved background location rationale, request background permission
    fun approvedBackgroundLocationRationale() {
        viewModelScope.launch {
            _uiActionFlow.emit(SingleEvent(LocationAction.RequestLocationPermission(backgroundPermissionList)))
        }
    }
    
    fun showLocationRationale() {
        viewModelScope.launch {
            // Read inside the coroutine. Without permission the user first sees the minimum
            // rationale; with it, the flow skips straight to granted.
            val locationEnabled = locationRepository.isLocationPermissionEnabled()
            if (!locationEnabled) {
                _uiActionFlow.emit(SingleEvent(LocationAction.ShowMinimumLocationRationale))
            } else {
                _uiActionFlow.emit(SingleEvent(LocationAction.LocationPermissionGranted))
            }
        }
    }
    
    /**
     * Same outcome as showLocationRationale for the same repository answer.
     */
    fun checkLocationPermission() {
        viewModelScope.launch {
            val locationEnabled = locationRepository.isLocationPermissionEnabled()
            if (!locationEnabled) {
                _uiActionFlow.emit(SingleEvent(LocationAction.ShowMinimumLocationRationale))
            } else {
                _uiActionFlow.emit(SingleEvent(LocationAction.LocationPermissionGranted))
            }
        }
    }
    
    fun minimumLocationGranted() {
        viewModelScope.launch {
            _uiActionFlow.emit(SingleEvent(LocationAction.LocationPermissionGranted))
        }
    }
    
    fun showBackgroundLocationRationale() {
        viewModelScope.launch {
            // Before Q, background location is not a separate runtime permission, so there is
            // nothing more to ask for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                _uiActionFlow.emit(SingleEvent(LocationAction.ShowBackgroundLocationRationale))
            } else {
                // Starts a second coroutine, so the granted action is emitted later, not within
                // this one.
                minimumLocationGranted()
            }
        }
    }
    
    /**
     * Synchronous, unlike the other methods, so callers get the answer directly instead of through
     * the flow.
     */
    fun isLocationPermissionEnabled(): Boolean {
        return locationRepository.isLocationPermissionEnabled()
    }
}

/*
 * Runs the location step of onboarding: the screen calls enableLocation, the permission callbacks
 * and completedLocationSetup, and the view model answers with UiAction values that the screen
 * reads from uiActionFlow. Without location permission, it turns off location-based push and lets
 * a locale-based market check choose Completed or country select. With permission, it records
 * analytics, then enables or disables location push and lets a location update choose between the
 * same two outcomes. Two flags tell the screen whether it may finish on resume after returning
 * from settings.
 */
package com.dranotix.mobile.android.library.ui.onboarding.location

import android.Manifest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.mobile.android.library.domain.NotificationRepository
import com.dranotix.mobile.android.library.util.AppBuildConfigUtil
import com.dranotix.mobile.core.domain.respository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class OnboardingLocationViewModel @Inject constructor(
  private val locationRepository: LocationRepository,
  private val notificationRepository: NotificationRepository,
  private val analyticRepository: AnalyticRepository
) : ViewModel() {

  private val TAG = OnboardingLocationViewModel::class.qualifiedName

  /**
   * With replay = 1, a collector that subscribes later still gets the latest action, and with
   * DROP_OLDEST, tryEmit never fails: a newer action replaces one not yet read.
   */
  private val _uiActionFlow =
    MutableSharedFlow<UiAction>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()

  private var openingSettingScreen = false

  fun setOpeningSettingScreen() {
    openingSettingScreen = true
  }
  private var continueButtonClicked = false
  /**
   * True only once both setOpeningSettingScreen and enableLocation have run; neither flag is ever
   * reset.
   */
  fun canCompleteOnResume(): Boolean {
    return openingSettingScreen && continueButtonClicked
  }

  private val permissionList = listOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
  )

  /**
   * The continue flag is set before the check, so it counts even when the flow stops to request
   * both permissions.
   */
  fun enableLocation() {
    analyticRepository.trackClick("Native Onboarding", "Location Access - Enable")
    continueButtonClicked = true
    val permissionEnabled = locationRepository.isLocationPermissionEnabled()
    if (!permissionEnabled) {
      _uiActionFlow.tryEmit(UiAction.RequestLocationPermission(permissionList))
      return
    }

    _uiActionFlow.tryEmit(UiAction.ShowProgressDialog)
    completedLocationSetup()
  }

  // When our app has permission FINE_LOCATION we are seeking permission to
  // get BACKGROUND_LOCATION permission
  fun fineLocationGranted() {
    // Nothing is emitted when background location is already granted or when isAtLeastQ is false.
    val isBackgroundLocationGranted =
      locationRepository.isBackgroundLocationPermissionEnabled()
    if (!isBackgroundLocationGranted) {
      if (AppBuildConfigUtil.isAtLeastQ()) {
        // Android 10+, background location has to be asked for separately
        _uiActionFlow.tryEmit(UiAction.ShowBackgroundLocationRationale)
      }
    }
  }

  fun coarseLocationGranted() {
    // Only coarse location was granted, ask for fine location
    val requiredPermissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)

    _uiActionFlow.tryEmit(UiAction.RequestLocationPermission(requiredPermissions))
  }

  /**
   * Each collect keeps this coroutine running until its flow completes, and every emitted value
   * sends an action. The work is cancelled when viewModelScope is.
   */
  fun completedLocationSetup() {
    viewModelScope.launch {
      val permissionEnabled = locationRepository.isLocationPermissionEnabled()
      if (!permissionEnabled) {
        // Permission is denied
        notificationRepository.disableLocationBasedPushNotification()
        // When location is denied, we are using Market Strategy
        locationRepository.onMarketChangeByLocale().collect { result ->
          if (result) {
            _uiActionFlow.tryEmit(UiAction.Completed)
          } else {
            // Waits 200 ms before routing to country select, while Completed is emitted at once.
            delayForSmoothTransition()
            _uiActionFlow.tryEmit(UiAction.GotoCountrySelect)
          }
        }
        // STOP Processing, Permission is not enabled
        // Everything is ended here
        return@launch
      }

      // Permission is granted
      locationAccessGranted()
      // check background is granted and then register location
      val isBackgroundLocationGranted =
        locationRepository.isBackgroundLocationPermissionEnabled()
      // Location push is enabled only when background permission and simple push are both on. In
      // every other case it is disabled, and a failed enable is only logged.
      if (isBackgroundLocationGranted && notificationRepository.isSimplePushNotificationEnabled()) {
        if (notificationRepository.enableLocationBasedPushNotification()) {
          Timber.d("$TAG Enabling Location based push notification succeeded")
        } else {
          Timber.d("$TAG Enabling Location based push notification failed")
        }
      } else {
        Timber.d("$TAG Enabling Location based push notification skipped")
        notificationRepository.disableLocationBasedPushNotification()
      }
      // Runs whatever the push-notification outcome was.
      locationRepository.updateLocationChange().collect { result ->
        if (result) {
          _uiActionFlow.tryEmit(UiAction.Completed)
        } else {
          delayForSmoothTransition()
          _uiActionFlow.tryEmit(UiAction.GotoCountrySelect)
        }
      }
    }
  }

  private suspend fun delayForSmoothTransition() {
    delay(200)
  }

  private fun locationAccessGranted() {
    analyticRepository.trackAction("Native Onboarding", "Location Access", "Granted")
  }

  /**
   * Public so the screen can record a denial; nothing in this class calls it.
   */
  fun locationAccessDenied() {
    analyticRepository.trackAction("Native Onboarding", "Location Access", "Denied")
  }

  /**
   * RequestLocationPermission carries the exact list to ask for: both location permissions from
   * enableLocation, or only fine from coarseLocationGranted.
   */
  sealed interface UiAction {
    object ShowProgressDialog : UiAction
    data class RequestLocationPermission(val requiredPermissions: List<String>) : UiAction
    object GotoCountrySelect : UiAction
    object ShowBackgroundLocationRationale : UiAction
    object Completed : UiAction
  }
}

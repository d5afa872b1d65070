/*
 * Decides how the account screen's notification switch responds to a request, weighing the user's
 * choice, the system notification setting and a stored master toggle preference. execute routes
 * each request source to a flow that returns a copied UI state, sometimes with events the view
 * model must act on. The shared push step stores the master toggle and turns simple and
 * location-based push on or off through the notification repository. Flows other than the direct
 * push source call it only for those side effects and build their own result.
 */
package com.dranotix.mobile.android.library.myaccount.usecase

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.domain.NotificationRepository
import com.dranotix.mobile.android.library.myaccount.AccountViewModel
import com.dranotix.mobile.android.library.myaccount.AccountViewModel.AccountEvent
import com.dranotix.mobile.android.library.myaccount.AccountViewModel.AccountUiState
import com.dranotix.mobile.android.library.myaccount.utils.TrackActionUtil
import com.dranotix.mobile.core.domain.respository.LocationRepository
import com.dranotix.mobile.locationmanager.MarketLocationManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * The application context is used for the system notification check and to read and write the
 * master toggle preference.
 */
class NotificationPermissionUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationRepository: NotificationRepository,
    private val locationRepository: LocationRepository
) : UseCase<PermissionToggleParams, UseCaseResult> {

    override suspend fun execute(params: PermissionToggleParams): UseCaseResult {
        // Only four sources are handled and any other throws; isChecked is read only by the first
        // two.
        return when (params.updateSource) {
            AccountViewModel.UpdateSource.NOTIFICATION_ENABLE_TOGGLE -> enableNotificationToggle(params.isChecked, params.currentUiState)
            AccountViewModel.UpdateSource.NOTIFICATION_HANDLE_PUSH_NOTIFICATION -> handlePushNotifications(params.isChecked, params.currentUiState)
            AccountViewModel.UpdateSource.NOTIFICATION_UPDATE_FROM_USER_PREFERENCE -> updateNotificationToggleFromUserPreference(params.currentUiState)
            AccountViewModel.UpdateSource.NOTIFICATION_IS_USER_SYSTEM_ENABLED -> isUserSystemNotificationEnabled(params.currentUiState)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun enableNotificationToggle(isChecked: Boolean, currentUiState: AccountUiState): UseCaseResult {
        return if (isNotificationEnabled()) {
            // System notifications are on in this branch, so the snackbar early return inside
            // cannot be taken; the call stores the choice and updates push settings, and its
            // result is dropped.
            handlePushNotifications(isChecked, currentUiState)

            if (!isChecked) {
                TrackActionUtil.navigationReceiveNotificationDenied()
                UseCaseResult.UiState(currentUiState.copy(isNotificationChecked = isChecked))
            } else {
                TrackActionUtil.navigationReceiveNotificationGranted()
                UseCaseResult.UiState(currentUiState.copy(isNotificationChecked = isChecked))
            }
        } else {
            // Notifications are blocked at system level here. Turning the switch on shows it on
            // and asks the view to open the permission request, while turning it off stores
            // nothing and calls no repository.
            if (isChecked) {
                TrackActionUtil.protectivePromptImpression()
                UseCaseResult.UiStateEvents(
                    currentUiState.copy(isNotificationChecked = true),
                    listOf(AccountEvent.OpenNotificationRequestPermission)
                )
            } else {
                UseCaseResult.UiState(currentUiState.copy(isNotificationChecked = isChecked))
            }
        }
    }

    private fun handlePushNotifications(isChecked: Boolean, currentUiState: AccountUiState): UseCaseResult {
        // On an international build, switching on while the system blocks notifications stores
        // nothing. The switch then reflects auto-locate plus location permission, e.g. auto-locate
        // on but no permission gives false.
        if (isChecked && SharedToolkit.isInternationalBuild() && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return UseCaseResult.UiStateEvents(
                currentUiState.copy(
                    isNotificationChecked = (isEnabledAutoLocate(context) && hasLocationPermissions())
                ),
                listOf(AccountEvent.OpenPushNotificationDisabledSnackBar)
            )
        }

        // Written before the repository calls so later master-toggle reads see this value.
        UserPreference.setMasterToggle(context, isChecked)

        if (isChecked) {
            notificationRepository.enableSimplePushNotification()
        } else {
            notificationRepository.disableSimplePushNotification()
        }

        // For INTL config only
        if (isChecked && SharedToolkit.isInternationalBuild()) {
            // Location-based push needs fine or coarse permission plus background permission;
            // coarse granted but background denied disables it.
            if ((locationRepository.hasFineLocationPermission() || locationRepository.hasCoarseLocationPermission()) && locationRepository.hasBackgroundLocationPermission()) {
                notificationRepository.enableLocationBasedPushNotification()
            } else {
                notificationRepository.disableLocationBasedPushNotification()
            }
        } else {
            // Otherwise disable location based push notifications
            notificationRepository.disableLocationBasedPushNotification()
        }

        return UseCaseResult.NoResult("done handlePushNotifications")
    }

    /**
     * A system-level block makes this false, and false is stored as the master toggle. The switch
     * then stays off after the system setting returns, until the user turns it on again.
     */
    private fun isUserSystemNotificationEnabled(currentUiState: AccountUiState): UseCaseResult {
        val isUserSystemNotificationEnabled = isUserSystemNotificationEnabledCheck()
        handlePushNotifications(isUserSystemNotificationEnabled, currentUiState)
        return UseCaseResult.UiState(
            currentUiState.copy(isNotificationChecked = isUserSystemNotificationEnabled)
        )
    }

    /**
     * Same steps and result as the system-enabled check; only the request source differs.
     */
    private fun updateNotificationToggleFromUserPreference(currentUiState: AccountUiState): UseCaseResult {
        val isUserSystemNotificationEnabled = isUserSystemNotificationEnabledCheck()
        handlePushNotifications(isUserSystemNotificationEnabled, currentUiState)
        return UseCaseResult.UiState(
            currentUiState.copy(isNotificationChecked = isUserSystemNotificationEnabled)
        )
    }

    /**
     * True only if both are on, e.g. stored toggle true with system notifications off gives false.
     */
    private fun isUserSystemNotificationEnabledCheck(): Boolean =
        hasMasterTogglePref() && isNotificationEnabled()

    private fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()


    private fun hasMasterTogglePref() = UserPreference.getMasterToggle(context)

    /**
     * Within this class, used by the snackbar branch to pick the switch state it shows.
     */
    companion object {
        fun hasLocationPermissions(): Boolean = MarketLocationManager.hasLocationPermissions()

        fun isEnabledAutoLocate(context: Context) = MarketLocationManager.isAutoLocationEnabled(context)
    }
}

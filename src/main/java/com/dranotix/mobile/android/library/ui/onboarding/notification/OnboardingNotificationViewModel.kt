package com.dranotix.mobile.android.library.ui.onboarding.notification

import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.mobile.android.library.domain.NotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OnboardingNotificationViewModel @Inject constructor(
        private val notificationRepository: NotificationRepository,
        private val analyticRepository: AnalyticRepository
) : ViewModel() {

    sealed interface UiAction {
        /**
         * Simple notifies that onboarding's notification is completed and next onboarding step in
         * order to be shown
         */
        object Completed : UiAction

        /**
         * Requesting notification permissions so user could be asked to grant notifications
         */
        object RequestNotificationPermission : UiAction
    }

    /**
     * replay = 0 so an action is delivered only once and never replayed to a new collector; with
     * extraBufferCapacity = 1 and DROP_OLDEST, tryEmit never fails and a newer action replaces a
     * buffered one.
     */
    private val _uiActionFlow = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)

    val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()

    /**
     * When user click "Enable" button
     */
    fun enablePushNotification() {
        analyticRepository.trackClick("Native Onboarding", "Push Notifications - Enable")
        // Already enabled at system level: skip the permission dialog and finish this step
        // directly.
        if (notificationRepository.isSystemPushNotificationEnabled()) {
            pushNotificationGranted()
            return
        }

        _uiActionFlow.tryEmit(UiAction.RequestNotificationPermission)
    }

    /**
     * Once permission is granted by system
     */
    fun pushNotificationGranted() {
        analyticRepository.trackAction("Native Onboarding", "Push Access", "Granted")
        notificationRepository.setApplicationPushNotificationToggle(true)
        notificationRepository.enableSimplePushNotification()
        // Emitted after both notification settings are stored, so the next step starts with them
        // saved.
        _uiActionFlow.tryEmit(UiAction.Completed)
    }

    /**
     * User denied or dismissed the system push notification dialog
     */
    fun pushNotificationDenied() {
        // Only tracked; no action is emitted, so onboarding does not advance here.
        analyticRepository.trackAction("Native Onboarding", "Push Access", "Denied")
    }

    /**
     * When user click "Not Now" button
     */
    fun trackNotNowClick() {
        analyticRepository.trackClick("Native Onboarding", "Push Notifications - Not Now")
    }
}

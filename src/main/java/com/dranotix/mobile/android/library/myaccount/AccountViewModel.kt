/*
 * Backs the account screen by holding one AccountUiState in a StateFlow that the screen renders.
 * Click handlers record an analytics click and then push a navigation AccountEvent into a
 * replaying SharedFlow. Location setup runs on a separate LocationPermissionEvent flow: a coarse
 * grant leads to a fine location request, a fine grant may lead to a background rationale, and
 * completedLocationSetup adjusts push and market state before emitting Completed. Notification
 * toggle changes are packed into PermissionToggleParams with an UpdateSource and passed to
 * NotificationPermissionUseCase, and processToggleAction applies the result to state and events.
 */
package com.dranotix.mobile.android.library.myaccount

import android.Manifest
import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.config.AppConfigRepository
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.DeviceInfoUtil
import com.dranotix.android.shared.util.LocationAnalyticsUtil
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.android.shared.util.isMFXMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.domain.NotificationRepository
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.location.LocationSearchHelper
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult
import com.dranotix.mobile.android.library.myaccount.usecase.NotificationPermissionUseCase
import com.dranotix.mobile.android.library.myaccount.usecase.PermissionToggleParams
import com.dranotix.mobile.android.library.myaccount.usecase.UseCase
import com.dranotix.mobile.android.library.myaccount.usecase.UseCaseResult
import com.dranotix.mobile.android.library.myaccount.utils.TrackActionUtil
import com.dranotix.mobile.android.library.notification.badge.provider.impl.InboxBadgeDataProvider
import com.dranotix.mobile.android.library.notification.badge.provider.impl.LiveChatBadgeDataProvider
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.android.library.util.AppBuildConfigUtil
import com.dranotix.mobile.core.domain.respository.LocationRepository
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Dependencies are injected. The application context is used for preference reads and writes and
 * for location fetches. ameliaChatHelper is a public var that is passed to CountryChangedHandler
 * when the app country changes.
 */
class AccountViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    var ameliaChatHelper: AmeliaChatHelper,
    private var favoritesManagementRepository: FavoritesManagementRepository,
    private val locationRepository: LocationRepository,
    private val notificationRepository: NotificationRepository,
    private val notificationPermissionUseCase: NotificationPermissionUseCase,
    private val appConfigRepository: AppConfigRepository,
    private val analyticRepository: AnalyticRepository,
    private val cookieManager: CookieManager
) : ViewModel() {

    /**
     * Both providers are internal vars. updateBadgeIndicators calls each one with this view model
     * once the push module is available, and getBadgeCountString is internal alongside them.
     */
    internal var inboxBadgeDataProvider = InboxBadgeDataProvider()
    internal var liveChatBadgeDataProvider = LiveChatBadgeDataProvider()

    /**
     * UI State exposed to the UI.
     */
    internal val _accountUiState = MutableStateFlow(AccountUiState())
    /**
     * Every writer below replaces the whole value with a copy of the current one that changes only
     * its own fields, so fields set by other paths carry over. processToggleAction is the
     * exception: it assigns a complete state returned by the use case.
     */
    val accountUIState: StateFlow<AccountUiState> = _accountUiState.asStateFlow()

    // Events emitter using SharedFlow for one-time events like navigation
    internal val _accountEvents = MutableSharedFlow<SingleEvent<AccountEvent>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay = 1, a collector that subscribes later still receives the most recent event.
     * DROP_OLDEST keeps emit from suspending: when a newer event arrives, it replaces the older
     * one in the single replay slot.
     */
    val accountEvents: SharedFlow<SingleEvent<AccountEvent>> = _accountEvents.asSharedFlow()

    // Buffered so that tryEmit does not drop events while a collector is subscribed
    internal val _locationPermissionEvents = MutableSharedFlow<LocationPermissionEvent>(extraBufferCapacity = 1)
    /**
     * There is no replay, so an event emitted while nothing collects is lost. tryEmit returns
     * false only when a collector is slow and the one extra buffer slot is full, and every caller
     * here ignores that result.
     */
    val locationPermissionEvents: SharedFlow<LocationPermissionEvent> = _locationPermissionEvents.asSharedFlow()

    /**
     * Possible events that can be emitted by the account screen.
     */
    sealed class AccountEvent {
        // The Goto objects and OpenHelp are emitted by the click handlers and by onSignInClicked.
        // The prompt objects below come from the location methods or from use case results.
        object GotoSignIn : AccountEvent()
        object GotoMyNotification : AccountEvent()
        object GotoLocation : AccountEvent()
        object GotoCountrySelection : AccountEvent()
        object GotoFavorites : AccountEvent()
        object GotoPaymentMethod : AccountEvent()
        object GotoLegal : AccountEvent()
        object OpenHelp : AccountEvent()
        object GotoPrivacy : AccountEvent()
        object GotoFeedback : AccountEvent()
        object GotoEditDetails : AccountEvent()
        object GotoSecurity : AccountEvent()

        // Location and notification prompts
        object OpenLocationPromptDialog : AccountEvent()
        object OpenLocationDetectionFailureDialog : AccountEvent()
        // Emitted by checkLocationPermissions after it unchecks the location content toggle.
        object OpenLocationPermissionsDeniedSnackBar : AccountEvent()
        // No method of this class emits this or the next object directly. They can reach the
        // screen only through the event lists that processToggleAction forwards from the use case.
        object OpenPushNotificationDisabledSnackBar : AccountEvent()
        object OpenNotificationRequestPermission : AccountEvent()
    }



    /**
     * UI State representing all data needed by the Account screen.
     * This is a single immutable state object that drives the entire UI.
     */
    data class AccountUiState(
        // User authentication state
        val isSignedIn: Boolean = false,
        val memberFullName: String? = null,
        val memberEmail: String? = null,

        // Feature flags
        val isManagePaymentEnabled: Boolean = false,
        val isItemBadgeHelpEnabled: Boolean = false,
        val itemBadgeHelpCount: String = DEFAULT_COUNT,
        val isNotificationBadgeEnabled: Boolean = false,
        val notificationCount: String = DEFAULT_COUNT,
        val isAppFeedbackEnabled: Boolean = false,
        val isMyNotificationsEnabled: Boolean = false,

        val isNotificationChecked: Boolean = false,
        val isLocationBasedContentChecked: Boolean = false,

        val location: String? = null,
        val countryCode: String? = null,
    )

    /**
     * These events are kept apart from accountEvents and are not wrapped in SingleEvent. They
     * drive the permission sequence from coarse to fine to the background rationale, and Completed
     * ends it once market and location state are updated.
     */
    sealed interface LocationPermissionEvent {
        data class RequestLocationPermission(
            val requiredPermissions: List<String>
        ) : LocationPermissionEvent

        object Completed : LocationPermissionEvent
        object ShowBackgroundLocationRationale : LocationPermissionEvent
    }

    /**
     * Called after fine location is granted. It emits the background rationale only when
     * background permission is still missing and isAtLeastQ() holds; otherwise it emits nothing.
     */
    fun fineLocationGranted() {
        if (locationRepository.isBackgroundLocationPermissionEnabled()) return

        if (!AppBuildConfigUtil.isAtLeastQ()) return

        _locationPermissionEvents.tryEmit(LocationPermissionEvent.ShowBackgroundLocationRationale)
    }

    /**
     * After a coarse grant, this asks for fine location as the next step. The list holds only
     * ACCESS_FINE_LOCATION, so the coarse permission already held is not requested again.
     */
    fun coarseLocationGranted() {
        val requiredPermissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        _locationPermissionEvents.tryEmit(
            LocationPermissionEvent.RequestLocationPermission(requiredPermissions)
        )
    }

    /**
     * Finishes the permission sequence in one coroutine. Both branches end by collecting a
     * repository flow and emitting Completed once per value the flow yields. Because collect
     * suspends until the flow ends, the coroutine stays alive that long.
     */
    fun completedLocationSetup() {
        viewModelScope.launch {
            when {
                // 1. If location permission is not enabled:
                //    - Disable location-based push notifications
                //    - Switch to a generic market (based on locale)
                //    - Notify the UI that the event has completed
                !locationRepository.isLocationPermissionEnabled() -> {
                    notificationRepository.disableLocationBasedPushNotification()
                    // The market switches by locale because location permission is missing.
                    // tryEmit's result is ignored, so if no collector is subscribed, Completed is
                    // dropped.
                    locationRepository.onMarketChangeByLocale().collect {
                        _locationPermissionEvents.tryEmit(
                            LocationPermissionEvent.Completed
                        )
                    }
                }

                // 2. If foreground location is enabled:
                //    - Track that location access was granted
                else -> {
                    TrackActionUtil.locationAccessGranted()

                    // 3. If background location is enabled:
                    //    - Enable the necessary push notification
                    //    (Otherwise, skip enabling push, log it and disable it)
                    //
                    // Conditions to enable:
                    // - Background location permission is granted
                    // - Simple push notifications are enabled
                    when {
                        locationRepository.isBackgroundLocationPermissionEnabled() &&
                            notificationRepository.isSimplePushNotificationEnabled() -> {
                            // enableLocationBasedPushNotification reports whether it succeeded.
                            // Only the log message differs between outcomes; no event or state
                            // change follows either one.
                            if (notificationRepository.enableLocationBasedPushNotification()) {
                                Timber.d("Enabling Location based push notification succeeded")
                            } else {
                                Timber.d("Enabling Location based push notification failed")
                            }
                        }
                        else -> {
                            Timber.d("Enabling Location based push notification skipped")

                            // Disabled explicitly so that location-based push does not stay on
                            // when background permission or simple push is missing.
                            notificationRepository.disableLocationBasedPushNotification()
                        }
                    }

                    // 4. Update the app to reflect the new location
                    locationRepository.updateLocationChange().collect {
                        // Runs after the push decision, whatever its outcome.
                        _locationPermissionEvents.tryEmit(
                            LocationPermissionEvent.Completed
                        )
                    }
                }
            }
        }
    }

    /**
     * Click handlers are properties of type () -> Unit, so the screen can pass them as callbacks
     * without wrapping. Each one tracks the click, then builds an emitter lambda with eventEmitter
     * and calls it immediately, which launches the emit in viewModelScope.
     */
    val myNotificationsClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Inbox")
        eventEmitter(AccountEvent.GotoMyNotification)()
    }

    /**
     * When isHomeExploreEnabled holds, both location and country clicks open the same bottom sheet
     * by setting isLocationChangeVisible, and no navigation event is emitted.
     */
    val onLocationClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Location")
        if (appConfigRepository.isHomeExploreEnabled()) {
            showLocationChangeBottomSheet()
        } else {
            eventEmitter(AccountEvent.GotoLocation)()
        }
    }
    /**
     * Same branching as onLocationClicked; only the tracked label and the fallback destination
     * differ.
     */
    val onCountryClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Country")
        if (appConfigRepository.isHomeExploreEnabled()) {
            showLocationChangeBottomSheet()
        } else {
            eventEmitter(AccountEvent.GotoCountrySelection)()
        }
    }
    val accountFavoritesClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Favorites")
        eventEmitter(AccountEvent.GotoFavorites)()
    }
    val savedPaymentMethodClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Payment Options")
        eventEmitter(AccountEvent.GotoPaymentMethod)()
    }
    val accountAboutTextviewClicked = {
        analyticRepository.trackClick("Navigation", "My Account - About")
        eventEmitter(AccountEvent.GotoLegal)()
    }
    val accountHelpClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Help")
        eventEmitter(AccountEvent.OpenHelp)()
    }
    val accountPrivacyPolicyClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Privacy")
        eventEmitter(AccountEvent.GotoPrivacy)()
    }
    val accountAppFeedbackClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Give Us Feedback")
        eventEmitter(AccountEvent.GotoFeedback)()
    }
    val editDetailsClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Edit Details")
        eventEmitter(AccountEvent.GotoEditDetails)()
    }
    val securityClicked = {
        analyticRepository.trackClick("Navigation", "My Account - Security")
        eventEmitter(AccountEvent.GotoSecurity)()
    }

    private val _isLocationChangeVisible = MutableStateFlow(false)
    /**
     * This flag lives outside AccountUiState as its own flow. The getter returns the mutable flow
     * typed as StateFlow rather than a read-only wrapper.
     */
    val isLocationChangeVisible: StateFlow<Boolean>
        get() = _isLocationChangeVisible

    fun showLocationChangeBottomSheet() {
        _isLocationChangeVisible.value= true
    }

    fun hideLocationChangeBottomSheet() {
        _isLocationChangeVisible.value = false

    }
    /**
     * Reads the default market model on every call. getCurrentMarket uses this and also writes the
     * result back to preferences and MarketLocationManager.
     */
    fun getMarketModel(): LocationMarketModel {
        return LocationManagerUtil.getDefaultLocationMarketModel()
    }

    /**
     * Runs synchronously. Any open host session is logged out before navigating, so sign-in starts
     * from a signed-out SDK. An exception is logged and swallowed; because emitEvent comes after
     * logout, a throw there also skips the navigation and the click tracking.
     */
    fun onSignInClicked() {
        try {
            val authManager = TMAuthenticationManager.getInstance()
            if (authManager.isLoggedIntoHost()) {
                authManager.logout() // Sign out from TM Retail SDK
            }

            emitEvent(AccountEvent.GotoSignIn)

            analyticRepository.trackClick("Navigation", "My Account - Sign In")
        } catch (e: Exception) {
            Timber.w(e, "Failed to handle sign-in click")
        }
    }

    /**
     * Sign-out clears each store in turn inside one try block. If any step throws, the remaining
     * steps are skipped, including resetUiState and cookie removal, and only a warning is logged.
     */
    fun onSignOutClicked() {
        viewModelScope.launch {
            try {
                LiveChatFactory.liveChatHelper.hideLiveChatIcon()

                MemberPreference.signOut(context)

                //Logout from retail SDK
                TMAuthenticationManager.getInstance().logout()

                LocationSearchHelper.clearLocationSearchHistory()
                SharedToolkit.getUserTracker().signOut()
                // Clearing search history saved in local storage after logout
                UserPreference.clearSearchHistory()
                // Clearing location search history saved in local storage after logout
                MarketLocationManager.clearLocationSearchHistory()
                // Clearing the saved geo location after logout
                MarketLocationManager.clearGeoLocation()

                favoritesManagementRepository.clearAllFavoriteEntities()

                // Resets to signed-out defaults. Every flag it sets is fixed except
                // isManagePaymentEnabled, which still depends on the market domain.
                resetUiState()

                analyticRepository.trackClick("Navigation", "My Account - Sign Out")

                // removeAllCookies runs asynchronously with no callback here. flush then asks
                // CookieManager to persist its store.
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
            } catch (e: Exception) {
                Timber.w("onSignInClicked exception thrown $e")
            }
        }
    }

    /**
     * Reacts only to a change to signed in: if the state says signed out but the SDK reports a
     * host login, user and account state are rebuilt. A sign-out on the SDK side while the state
     * says signed in is not picked up here.
     */
    fun refreshIfAuthStateChanged() {
        viewModelScope.launch {
            val isLoggedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost()
            if (!_accountUiState.value.isSignedIn && isLoggedIn) {
                updateUserStateAndAccountUi()
            }
        }
    }

    /**
     * Both calls only launch coroutines, so this method returns before the state has changed.
     */
    fun updateUserStateAndAccountUi() {
        updateUserStateUi()
        updateAccountUi()
    }

    /**
     * When signed in, name and email come from MemberPreference, and a missing or empty email
     * triggers an SDK fetch that fills it in later. When signed out, name and email become empty
     * strings, not null.
     */
    fun updateUserStateUi() {
        viewModelScope.launch {
            val authManager = TMAuthenticationManager.getInstance()
            val isLoggedIntoHost = authManager.isLoggedIntoHost()

            if (isLoggedIntoHost) {
                val memberEmail = MemberPreference.getDecryptedMemberEmail(context)
                _accountUiState.value = _accountUiState.value.copy(
                    isSignedIn = true,
                    memberFullName = MemberPreference.getMemberFullName(context),
                    memberEmail = memberEmail
                )

                if (memberEmail.isNullOrEmpty()) updateMemberEmailFromSDK()
            }else {
                _accountUiState.value = _accountUiState.value.copy(
                    isSignedIn = false,
                    memberFullName = "",
                    memberEmail = ""
                )
            }
        }
    }

    /**
     * The email source depends on the market: for an MFX market domain it reads mfxMember,
     * otherwise hostMember. Either may be null, which sets memberEmail to null. On failure the
     * error is only logged, and the state keeps its current email.
     */
    private fun updateMemberEmailFromSDK() {
        viewModelScope.launch {
            val memberInfo = TMAuthenticationManager.getInstance()
            memberInfo.fetchMemberInfoCoroutine({ memberInfo ->
                val memberEmail =  if (isMFXMarket(getCurrentMarketDomain())) memberInfo.mfxMember?.email else memberInfo.hostMember?.email
                _accountUiState.value = _accountUiState.value.copy(
                    memberEmail = memberEmail
                )
            }, { errorMessage ->
                Timber.e("Failed to fetch Member Info")
            })

        }
    }

    /**
     * Represents the origin or context where a notification permission update is initiated.
     *
     * This enum is used to identify the specific trigger that causes an update to the
     * ViewModel's UI state or business logic, ensuring that events can be handled with
     * appropriate context.
     */
    enum class UpdateSource {
        /**
         * Represents the action of a user toggling the notification enable switch within the app's
         * account settings. This is a manual, explicit user action.
         */
        NOTIFICATION_ENABLE_TOGGLE,

        /**
         * Triggered by the result of the push notification permission request.
         */
        NOTIFICATION_HANDLE_PUSH_NOTIFICATION,

        /**
         * Signals a refresh or synchronization of the notification state based on a user's saved
         * preferences.
         */
        NOTIFICATION_UPDATE_FROM_USER_PREFERENCE,

        /**
         * Signals a refresh or synchronization of the notification state based on a user's saved
         * preferences plus a system level permission check.
         */

        NOTIFICATION_IS_USER_SYSTEM_ENABLED
    }

    /**
     * Handles interactions with the "Receive Notifications" toggle.
     *
     * This method is called when the user interacts with the toggle's switch directly.
     *
     * @param isChecked The new state of the toggle's switch.
     */
    fun updateNotificationEnabled(isChecked: Boolean) {
        analyticRepository.trackClick(
            "Navigation",
            "My Account - Receive Notifications"
        )

        viewModelScope.launch {
            // The use case receives the state as read at this moment and returns a complete new
            // state, which processToggleAction assigns as a whole.
            val params = PermissionToggleParams(
                updateSource = UpdateSource.NOTIFICATION_ENABLE_TOGGLE,
                currentUiState = _accountUiState.value,
                isChecked = isChecked
            )
            processToggleAction(params, notificationPermissionUseCase)
        }
    }

    /**
     * Handles push notification permission result.
     *
     * This is triggered by an external event, such as a system callback.
     *
     * @param isGranted True if the permission was granted, false otherwise.
     */
    fun handleNotifications(isGranted: Boolean) {
        viewModelScope.launch {
            // Same path as the toggle, except that the system permission result fills isChecked
            // and no click is tracked.
            val params = PermissionToggleParams(
                updateSource = UpdateSource.NOTIFICATION_HANDLE_PUSH_NOTIFICATION,
                currentUiState = _accountUiState.value,
                isChecked = isGranted
            )
            processToggleAction(params, notificationPermissionUseCase)
        }
    }

    /**
     * Synchronizes the notification toggle state with the user's stored preferences.
     */
    fun syncNotificationToggleWithPreferences() {
        viewModelScope.launch {
            // isChecked is omitted, so it takes its default from PermissionToggleParams.
            val params = PermissionToggleParams(
                updateSource = UpdateSource.NOTIFICATION_UPDATE_FROM_USER_PREFERENCE,
                currentUiState = _accountUiState.value
            )
            processToggleAction(params, notificationPermissionUseCase)
        }
    }

    /**
     * Processes the result from the use case and updates the UI state and events accordingly.
     * @param params The parameters to pass to the use case.
     * @param useCase The use case to execute.
     */
    private suspend fun processToggleAction(
        params: PermissionToggleParams,
        useCase: UseCase<PermissionToggleParams, UseCaseResult>
    ) {
        // Maps each result kind onto state and events. UiState replaces the state, Events only
        // emits, UiStateEvents does both with the state set first, and NoResult changes nothing.
        // Each event is emitted in its own launched coroutine.
        when (val result = useCase.execute(params)) {
            is UseCaseResult.UiState -> {
                _accountUiState.value = result.newUiState
            }

            is UseCaseResult.UiStateEvents -> {
                _accountUiState.value = result.newUiState
                result.events.forEach { emitEvent(it) }
            }

            is UseCaseResult.Events -> {
                result.events.forEach { emitEvent(it) }
            }

            is UseCaseResult.NoResult -> {
                // The message is only checked for null; its text is never logged.
                result.message?.let {
                    Timber.i("processToggleAction: NoResult ")
                }
            }
        }
    }

    /**
     * Sets the toggle state first, then applies auto-location, then tracks the choice or prompts.
     * Tracking happens only when location permission is held. Turning the toggle on without
     * permission shows the location prompt dialog instead and leaves the toggle checked.
     */
    fun updateLocationBasedContentEnabled(
        isChecked: Boolean,
        locationModelViewModelResult: LocationModalViewModelResult,
    ) {
        analyticRepository.trackClick("Navigation", "My Account - Use My Current Location")
        viewModelScope.launch {
            _accountUiState.value = _accountUiState.value.copy(
                isLocationBasedContentChecked = isChecked
            )
            enableAutoLocation(isChecked, locationModelViewModelResult)
            if (NotificationPermissionUseCase.hasLocationPermissions()){
                isChecked.run {
                    if(this) TrackActionUtil.myCurrentLocationGranted()
                    else TrackActionUtil.myCurrentLocationDenied()
                }
            }
            if (isChecked && NotificationPermissionUseCase.hasLocationPermissions().not()) {
                LocationAnalyticsUtil.trackProtectiveLocationPromptImpression(context)
                emitEvent(AccountEvent.OpenLocationPromptDialog)
            }
        }
    }

    /**
     * Returns to signed-out defaults but keeps location and countryCode. isAppFeedbackEnabled and
     * isMyNotificationsEnabled become true regardless of config or locale until
     * updateUiStateFromMarket recomputes them.
     */
    private fun resetUiState() {
        _accountUiState.value = _accountUiState.value.copy(
            isSignedIn = false,
            memberFullName = "",
            memberEmail = "",
            isManagePaymentEnabled = !isMFXMarketDomain(),
            isItemBadgeHelpEnabled = false,
            itemBadgeHelpCount = DEFAULT_COUNT,
            isNotificationBadgeEnabled = false,
            notificationCount = DEFAULT_COUNT,
            isAppFeedbackEnabled = true,
            isMyNotificationsEnabled = true,
            isNotificationChecked = false,
            isLocationBasedContentChecked = false
        )
    }

    /**
     * The auto-location choice is stored even when turning it off or when permission is missing. A
     * fresh location is fetched only when enabling with coarse permission, and its callback
     * refreshes location and countryCode through updateLocationChange.
     */
    private fun enableAutoLocation(
        enableAutoLocation: Boolean,
        locationModelViewModelResult: LocationModalViewModelResult,
    ) {
        MarketLocationManager.setAutoLocationEnabled(enableAutoLocation)
        val hasCoarseLocationPermission = PermissionUtil.hasCoarseLocationPermission()

        if(enableAutoLocation && hasCoarseLocationPermission) {
            locationModelViewModelResult.fetchCurrentLocation(context) {
                updateLocationChange()
            }
        }
    }

    /**
     * Delegates to MarketLocationManager, while the other methods here check permission through
     * NotificationPermissionUseCase.hasLocationPermissions.
     */
    fun hasLocationPermissions(): Boolean {
        return MarketLocationManager.hasLocationPermissions()
    }

    /**
     * True only when auto-locate is stored as enabled and location permission is currently held.
     * For example, if auto-locate is on but the permission was revoked in system settings, this
     * returns false.
     */
    fun isLocationBasedContentEnabled(): Boolean {
        return (NotificationPermissionUseCase.isEnabledAutoLocate(context) && NotificationPermissionUseCase.hasLocationPermissions())
    }

    /**
     * Acts only when permission is missing: it unchecks the toggle and shows the denied snackbar.
     * When permission is held, the state is left unchanged.
     */
    fun checkLocationPermissions() {
        viewModelScope.launch {
            if (!NotificationPermissionUseCase.hasLocationPermissions()) {
                _accountUiState.value = _accountUiState.value.copy(
                    isLocationBasedContentChecked = false
                )
                emitEvent(AccountEvent.OpenLocationPermissionsDeniedSnackBar)
            }
        }
    }

    /**
     * Passes an app country change on to the [CountryChangedHandler].
     */
    fun updateAppCountryChange() {
        viewModelScope.launch {
            CountryChangedHandler.updateAppCountryChange(ameliaChatHelper)
        }
    }

    /**
     * Has side effects on every call: it writes the default market's country to UserPreference and
     * sets the model as MarketLocationManager's market, then returns it.
     */
    private fun getCurrentMarket() = getMarketModel().also {
        UserPreference.setGlobalCountry(context, it.countryCode)
        MarketLocationManager.setLocationMarketModel(it)
    }

    /**
     * Prefers the user-selected location and falls back to the market name when that is empty. For
     * example, an empty selection with market name "Market A" shows "Market A".
     */
    private fun getCurrentLocation(currentMarket: LocationMarketModel) =
        currentMarket.userSelectedLocation.ifEmpty { currentMarket.marketName }

    /**
     * Each step launches its own work and returns at once. The two notification syncs differ only
     * in UpdateSource; the first adds a system permission check to the stored preferences.
     */
    fun updateAccountUi() {
        updateUiStateFromMarket()
        updateBadgeIndicators()
        syncNotificationToggleFromPreferences()
        syncNotificationToggleWithPreferences()
    }

    /**
     * Lighter than updateUiStateFromMarket: it refreshes only the payment flag, location and
     * country, and leaves feature flags and toggles unchanged. enableAutoLocation calls it after a
     * location fetch.
     */
    fun updateLocationChange() {
        viewModelScope.launch {
            val currentMarket = getCurrentMarket()

            _accountUiState.value = _accountUiState.value.copy(
                isManagePaymentEnabled = !isMFXMarketDomain(),
                location = getCurrentLocation(currentMarket),
                countryCode = currentMarket.countryCode
            )
        }
    }

    /**
     * A full refresh from market and config. isMyNotificationsEnabled is false when
     * DeviceInfoUtil.isFrench() holds, and the location content toggle is recomputed from stored
     * auto-locate and current permission.
     */
    private fun updateUiStateFromMarket() {
        viewModelScope.launch {
            val currentMarket = getCurrentMarket()

            _accountUiState.value = _accountUiState.value.copy(
                isManagePaymentEnabled = !isMFXMarketDomain(),
                isAppFeedbackEnabled = appConfigRepository.isLorroviaFeedbackEnabled(),
                isMyNotificationsEnabled = !DeviceInfoUtil.isFrench(),
                isLocationBasedContentChecked = isLocationBasedContentEnabled(),
                location = getCurrentLocation(currentMarket),
                countryCode = currentMarket.countryCode
            )
        }
    }

    /**
     * Syncs the UI toggle state with the system's current and stored
     * notification permission status.
     */
    private fun syncNotificationToggleFromPreferences() {
        viewModelScope.launch {
            val params = PermissionToggleParams(
                updateSource = UpdateSource.NOTIFICATION_IS_USER_SYSTEM_ENABLED,
                currentUiState = _accountUiState.value
            )
            processToggleAction(params, notificationPermissionUseCase)
        }
    }

    /**
     * Counts update only after the SDK instance and then its push module arrive through callbacks.
     * Both are stored in SharedToolkit first, then each provider is updated in a coroutine. If the
     * callbacks never arrive, the badges keep their current values.
     */
    fun updateBadgeIndicators() {
        SFMCSdk.requestSdk {
            it.mp { pushModuleInterface ->
                SharedToolkit.setSFMCSdk(it)
                SharedToolkit.setTmPushModuleInterface(pushModuleInterface)
                viewModelScope.launch {
                    inboxBadgeDataProvider.updateBadgeIndicatorCounts(this@AccountViewModel)
                    liveChatBadgeDataProvider.updateBadgeIndicatorCounts(this@AccountViewModel)
                }
            }
        }
    }

    /**
     * Converts a badge count integer to a display string.
     * Counts above 5 are shown as "5+", otherwise the actual number.
     * @param count The badge count Int.
     * @return The string to display for the badge.
     */
    internal fun getBadgeCountString(count: Int): String {
        // For example, 3 gives "3" and 5 gives "5", because the limit is exclusive, while 6 gives
        // "5+".
        return if (count > BADGE_DISPLAY_LIMIT) MAX_DISPLAY else count.toString()
    }

    // Helper to emit events
    private fun eventEmitter(event: AccountEvent): () -> Unit = {
        viewModelScope.launch { _accountEvents.emit(SingleEvent(event)) }
    }
    /**
     * eventEmitter above wraps this same launch in a lambda for the click handlers. Both wrap the
     * event in SingleEvent and, because of DROP_OLDEST, never suspend on a full buffer.
     */
    private fun emitEvent(event: AccountEvent) {
        viewModelScope.launch { _accountEvents.emit(SingleEvent(event)) }
    }

    companion object {
        private const val BADGE_DISPLAY_LIMIT = 5
        /**
         * Badge count shown before any update and after resetUiState.
         */
        private const val DEFAULT_COUNT = "0"
        private const val MAX_DISPLAY = "5+"
    }
}

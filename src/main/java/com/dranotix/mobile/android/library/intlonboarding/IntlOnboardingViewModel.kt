/*
 * Runs a three-step onboarding flow (welcome with sign-in, then push notifications, then location)
 * whose pages load in a WebView, and exposes the page URL, loading, offline and error states as
 * LiveData for the screen to observe. The page calls back through the JavaScript interface into
 * the listener overrides such as skipSignIn, enablePush and skipLocation. Each of these records
 * tracking events, changes notification or location settings, and then either calls continueWith
 * to publish the next phase's URL or asks the navigator to close onboarding. The host screen must
 * forward permission and activity results into onRequestPermissionsResult and onActivityResult,
 * and route the background-location dialog's answer to requestBackgroundLocation or
 * denyBackgroundLocation. The last phase reached is kept so that a dropped connection resumes on
 * the same page.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.android.shared.Constants
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode
import com.obrenor.app.ws.ConnectivityStatus
import com.dranotix.android.shared.system.ConnectivityListener
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil
import com.dranotix.mobile.android.library.App
import com.dranotix.mobile.android.library.iccp.ActionLiveData
import com.dranotix.mobile.android.library.iccp.JSInterface
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory
import com.dranotix.mobile.android.library.one_trust.isSdkEnabledByOneTrust
import com.dranotix.mobile.android.library.util.ConnectivityHelper
import com.dranotix.mobile.android.library.util.NotificationHelper
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import timber.log.Timber

/**
 * Acts as the listener for both the web page bridge and connectivity changes; locationHelper and
 * navigator are mutable properties, while the other collaborators are fixed at construction.
 */
internal class IntlOnboardingViewModel(
    application: Application,
    private val notificationHelper: NotificationHelper,
    var locationHelper: IntlOnboardingLocationHelper,
    var navigator: IntlOnboardingNavigator,
    private val tracker: IntlOnboardingTracker
) :
    AndroidViewModel(application),
    IntlOnboardingJavaScriptInterface.IntlOnBoardingWebListener,
    ConnectivityListener {

    private val tag = "TMINTL-1448"

    /**
     * Current page URL for the WebView; continueWith also compares against it to avoid reloading a
     * page that is already shown.
     */
    private val url = MutableLiveData<String>()
    /**
     * Set true by continueWith before publishing a new URL, then toggled by the web view client as
     * pages start and finish.
     */
    private val loading = MutableLiveData<Boolean>()
    /**
     * Null until init runs; while true, continueWith closes onboarding instead of advancing.
     */
    private val offline = MutableLiveData<Boolean>()
    /**
     * Receives push, sign-in, location and SSL failures, the last from the web view client, which
     * shares this instance.
     */
    private val error = ActionLiveData<IntlOnboardingError>()
    /**
     * Handed to the WebView through javaScriptInterface(); its page callbacks arrive back here as
     * the listener methods.
     */
    private val js = IntlOnboardingJavaScriptInterface(this)
    /**
     * Built with the same loading and error instances the screen observes, so page events update
     * the UI directly.
     */
    private val wvc =
        IntlOnboardingWebViewClient(loading, error)
    private val wcc =
        IntlOnboardingWebChromeClient()
    /**
     * Becomes true on the first permission result of any kind; when background location is missing
     * on pre-Q devices, or after the dialog is declined, this flag alone decides whether the
     * location step succeeds.
     */
    private var isLocationPermissionRequestedAtLeastOnce = false

    /**
     * Built once on first access, so the OneTrust check is read only then; if Google Tag Manager
     * is allowed, consent categories and vendors are added to the URL, otherwise only the iccp and
     * language parts are.
     */
    private val welcomeUrl: String by lazy {
        if (OneTrustCategory.googleTagManager.isSdkEnabledByOneTrust(App.getInstance())) {
            ICCPUrl.Builder().onBoardingWelcome()
                .iccp()
                .consentCategories()
                .consentVendors()
                .language()
                .build()
        } else {
            ICCPUrl.Builder().onBoardingWelcome()
                .iccp()
                .language()
                .build()
        }
    }
    /**
     * Same consent-dependent construction as welcomeUrl, for the push page.
     */
    private val pushUrl: String by lazy {
        if (OneTrustCategory.googleTagManager.isSdkEnabledByOneTrust(App.getInstance())) {
            ICCPUrl.Builder().onBoardingPush()
                .iccp()
                .consentCategories()
                .consentVendors()
                .language()
                .build()
        } else {
            ICCPUrl.Builder().onBoardingPush()
                .iccp()
                .language()
                .build()
        }
    }
    /**
     * Same consent-dependent construction, for the location page.
     */
    private val locationUrl: String by lazy {
        if (OneTrustCategory.googleTagManager.isSdkEnabledByOneTrust(App.getInstance())) {
            ICCPUrl.Builder().onBoardingLocation()
                .iccp()
                .consentCategories()
                .consentVendors()
                .language()
                .build()
        } else {
            ICCPUrl.Builder().onBoardingLocation()
                .iccp()
                .language()
                .build()
        }
    }
    /**
     * Updated only when continueWith actually advances, and replayed by onConnectivityChange on
     * reconnect.
     */
    private var phase = IntlOnboardingPhase.WELCOME

    /**
     * Written with postValue, so the true value reaches observers on the main thread after the
     * call returns.
     */
    private var _shouldShowBackgroundPermissionDialog: MutableLiveData<Boolean> =
        MutableLiveData(false)

    private val shouldShowBackgroundPermissionDialog: LiveData<Boolean> =
        _shouldShowBackgroundPermissionDialog

    fun getShouldShowBackgroundPermissionDialog(): LiveData<Boolean> {
        return shouldShowBackgroundPermissionDialog
    }

    /**
     * offline must be set to false before continueWith runs, because continueWith closes
     * onboarding while offline is true; when offline at creation, nothing loads until
     * onConnectivityChange reports a connection.
     */
    init {
        Timber.d("$tag Initialization")
        when (ConnectivityHelper.isConnected(application)) {
            ConnectivityStatus.ONLINE, ConnectivityStatus.CONNECTED -> {
                offline.value = false
                continueWith(IntlOnboardingPhase.WELCOME)
            }

            else -> {
                offline.value = true
            }
        }
    }

    /**
     * The != checks let a null starting value count as a change. For example, offline true
     * followed by ONLINE sets offline to false and reloads the saved phase, and a second ONLINE
     * does nothing; a null status falls into the offline branch.
     */
    override fun onConnectivityChange(connectionStatus: ConnectivityStatus?) {
        when (connectionStatus) {
            ConnectivityStatus.ONLINE, ConnectivityStatus.CONNECTED -> {
                if (offline.value != false) {
                    offline.value = false
                    continueWith(phase)
                }
            }

            else -> {
                if (offline.value != true) {
                    offline.value = true
                }
            }
        }
    }

    /**
     * Leaves through openDiscovery, unlike the other exits, which use closeOnBoarding.
     */
    fun closeOnboarding() = navigator.openDiscovery()

    fun javaScriptInterface(): JSInterface = js

    fun webViewClient(): WebViewClient = wvc

    fun webChromeClient(): WebChromeClient = wcc

    fun url(): LiveData<String> = url

    fun loading(): LiveData<Boolean> = loading

    fun offline(): LiveData<Boolean> = offline

    fun error(): LiveData<IntlOnboardingError> = error

    fun onViewAction(action: IntlOnboardingViewAction) {
        when (action) {

            // Neither action records tracking; back simply ends onboarding.
            IntlOnboardingViewAction.MY_EVENTS_PRESSED -> {
                Timber.d("$tag Open MyEvents")
                navigator.openMyEvents()
            }

            IntlOnboardingViewAction.BACK_PRESSED -> {
                Timber.d("$tag Back pressed")
                navigator.closeOnBoarding()
            }
        }
    }

    override fun openSignIn() {
        Timber.d("$tag Open Sign-in")
        tracker.signIn(IntlOnboardingTracker.TrackedAction.STARTED)
        navigator.openSignIn()
    }

    /**
     * Turns the app-level push toggle off and marks the welcome step complete before moving to the
     * push page.
     */
    override fun skipSignIn() {
        Timber.d("$tag Skip Sign-in")
        notificationHelper.setApplicationPushNotificationToggle(false)
        tracker.signIn(IntlOnboardingTracker.TrackedAction.SKIPPED)
        tracker.welcome(IntlOnboardingTracker.TrackedAction.COMPLETED)
        continueWith(IntlOnboardingPhase.PUSH)
    }

    /**
     * System notifications must already be allowed. Otherwise only ERROR_PUSH_SYSTEM is emitted
     * and nothing is tracked. The app toggle is switched on before enableSimplePushNotification
     * and is not switched back if that call fails; a failure keeps the user on the push page with
     * ERROR_PUSH_SFMC.
     */
    override fun enablePush() {
        Timber.d("$tag Enable Push notification")
        if (notificationHelper.isSystemPushNotificationEnabled()) {
            tracker.push(IntlOnboardingTracker.TrackedAction.STARTED)
            notificationHelper.setApplicationPushNotificationToggle(true)
            if (notificationHelper.enableSimplePushNotification()) {
                Timber.d("$tag Enabling Push notification succeeded")
                tracker.push(IntlOnboardingTracker.TrackedAction.SUCCEEDED)
                tracker.push(IntlOnboardingTracker.TrackedAction.COMPLETED)
                continueWith(IntlOnboardingPhase.LOCATION)
            } else {
                Timber.d("$tag Enabling Push notification failed")
                tracker.push(IntlOnboardingTracker.TrackedAction.FAILED)
                error.setValue(IntlOnboardingError.ERROR_PUSH_SFMC)
            }
        } else {
            error.setValue(IntlOnboardingError.ERROR_PUSH_SYSTEM)
        }
    }

    /**
     * Skipping still records COMPLETED and moves on, with the app push toggle forced off.
     */
    override fun skipPush() {
        Timber.d("$tag Skip Push notification")
        notificationHelper.setApplicationPushNotificationToggle(false)
        tracker.push(IntlOnboardingTracker.TrackedAction.SKIPPED)
        tracker.push(IntlOnboardingTracker.TrackedAction.COMPLETED)
        continueWith(IntlOnboardingPhase.LOCATION)
    }

    /**
     * justCheck is false, so on Android 10 and later a missing background permission leads to the
     * dialog instead of finishing.
     */
    override fun enableLocation() {
        Timber.d("$tag Enable Location")
        tracker.location(IntlOnboardingTracker.TrackedAction.STARTED)
        checkAndEnableLocation(false)
    }

    /**
     * Skipping ends the whole onboarding. It stores the default market's id and name from
     * LocationManagerUtil, notifies the preference manager with all-null arguments, and closes.
     */
    override fun skipLocation() {
        Timber.d("$tag Skip Location")
        tracker.location(IntlOnboardingTracker.TrackedAction.SKIPPED)
        tracker.location(IntlOnboardingTracker.TrackedAction.COMPLETED)
        tracker.onboarding(IntlOnboardingTracker.TrackedAction.COMPLETED)
        val defaultLocationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
        MarketLocationManager.setCurrentMarketId(
            getApplication(),
            defaultLocationMarketModel.marketId.toInt()
        )
        MarketLocationManager.setCurrentLocationName(
            getApplication(),
            defaultLocationMarketModel.marketName
        )
        UserLocationPreferenceManager.getInstance().changeMarketAndNotify(null, null, null, null)
        navigator.closeOnBoarding()
    }

    /**
     * Analytics from the web page are forwarded unchanged.
     */
    override fun logAction(params: Map<String, String>) {
        UalAnalyticsDelegate.trackAction(params)
    }

    override fun logPageView(params: Map<String, String>) {
        UalAnalyticsDelegate.trackPageView(params)
    }

    /**
     * The flag is set even for unrelated request codes. The method returns true only when the
     * onboarding request was granted, which re-runs the check and now reaches the
     * background-permission branch; grantResult is a single value, so the caller must pick the
     * relevant entry.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResult: Int): Boolean {
        isLocationPermissionRequestedAtLeastOnce = true
        return if (requestCode == IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
            && grantResult == PackageManager.PERMISSION_GRANTED
        ) {
            checkAndEnableLocation(false)
            true
        } else {
            false
        }
    }

    /**
     * Only request code 791 is handled here. Any of the four listed result codes counts as a
     * successful sign-in, and every other code, including a cancel, is treated as a failure; the
     * Boolean tells the caller whether the result was consumed.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        @Suppress("UNUSED_PARAMETER") data: Intent?
    ): Boolean =
        if (requestCode == 791) {
            // Result codes that count as a successful sign-in
            finishedSignIn(
                resultCode == Activity.RESULT_OK ||
                        resultCode == ActivityResultCode.RESULT_CODE_OK ||
                        resultCode == ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED ||
                        resultCode == Constants.RESULT_CODE_USER_SIGNED_IN
            )
            true
        } else {
            false
        }

    /**
     * A decent network speed and a non-true offline value are both required; without them
     * onboarding closes at once rather than waiting. In each branch, an unchanged URL means no
     * reload and no loading flag.
     */
    private fun continueWith(nextPhase: IntlOnboardingPhase) {
        if (TMNetworkMonitoringUtil.instance.hasDecentNetworkSpeed()
            && offline.value != true
        ) {
            phase = nextPhase
            when (nextPhase) {
                IntlOnboardingPhase.WELCOME -> {
                    if (welcomeUrl != url.value) {
                        // Start events fire only when the welcome page is not already shown, so
                        // resuming after a reconnect does not track them twice.
                        tracker.onboarding(IntlOnboardingTracker.TrackedAction.STARTED)
                        tracker.welcome(IntlOnboardingTracker.TrackedAction.STARTED)
                        loading.value = true
                        // The welcome URL is published only from onCookieSet after the identity
                        // cookies are updated; the cleared callback does nothing.
                        CookieUtil.updateInternationalIdentityCookies(object :
                            CookieUtil.CookieListener {
                            override fun onCookieSet() {
                                url.value = welcomeUrl
                            }

                            override fun onIdentityCookieCleared() {
                            }

                        })
                    }
                }

                IntlOnboardingPhase.PUSH -> {
                    if (pushUrl != url.value) {
                        loading.value = true
                        url.value = pushUrl
                    }
                }

                IntlOnboardingPhase.LOCATION -> {
                    if (locationUrl != url.value) {
                        loading.value = true
                        url.value = locationUrl
                    }
                }
            }
        } else {
            navigator.closeOnBoarding()
        }
    }

    /**
     * On success, the push page loads only after the identity cookies are added. On failure, the
     * user stays on the welcome page and ERROR_SIGN_IN is emitted.
     */
    private fun finishedSignIn(successful: Boolean) {
        if (successful) {
            Timber.w("$tag Sign-in succeeded")
            tracker.signIn(IntlOnboardingTracker.TrackedAction.SUCCEEDED)
            tracker.welcome(IntlOnboardingTracker.TrackedAction.COMPLETED)
            CookieUtil.addInternationalIdentityCookies(object : CookieUtil.CookieListener {
                override fun onCookieSet() {
                    continueWith(IntlOnboardingPhase.PUSH)
                }

                override fun onIdentityCookieCleared() {
                }

            })
        } else {
            Timber.w("$tag Sign-in failed")
            tracker.signIn(IntlOnboardingTracker.TrackedAction.FAILED)
            error.setValue(IntlOnboardingError.ERROR_SIGN_IN)
        }
    }

    /**
     * Location-based push is attempted only when both background location and simple push are
     * enabled, and its outcome is only logged. Onboarding closes once useMyLocation reports back.
     */
    private fun finishedLocation(successful: Boolean) {
        if (successful) {
            Timber.d("$tag Enabling Location succeeded, access to location granted")
            tracker.location(IntlOnboardingTracker.TrackedAction.SUCCEEDED)
            tracker.location(IntlOnboardingTracker.TrackedAction.COMPLETED)
            tracker.onboarding(IntlOnboardingTracker.TrackedAction.COMPLETED)
            if (locationHelper.hasBackgroundLocationPermission()
                && notificationHelper.isSimplePushNotificationEnabled()
            ) {
                if (notificationHelper.enableLocationBasedPushNotification()) {
                    Timber.d("$tag Enabling Location based push notification succeeded")
                } else {
                    Timber.d("$tag Enabling Location based push notification failed")
                }
            } else {
                Timber.d("$tag Enabling Location based push notification skipped")
            }
            locationHelper.useMyLocation(object : IntlOnboardingLocationHelper.UseMyLocationListener {
                override fun onMyLocationUsed() {
                    navigator.closeOnBoarding()
                }
            })
        } else {
            Timber.d("$tag Enabling Location failed, access to location denied")
            tracker.location(IntlOnboardingTracker.TrackedAction.FAILED)
            error.setValue(IntlOnboardingError.ERROR_LOCATION)
        }
    }

    /**
     * Decision order: without fine location, it requests fine and coarse permissions, and the
     * answer returns through onRequestPermissionsResult. With fine location but no background
     * permission, pre-Q devices or justCheck finish using the prompted-once flag, while Android 10
     * and later shows the dialog. With both permissions, it finishes successfully. For example, a
     * user who grants fine location, then declines the dialog, reaches here with justCheck true
     * and a true flag, so the step succeeds.
     */
    private fun checkAndEnableLocation(justCheck: Boolean) {
        Timber.d("$tag Enable Location (justCheck: $justCheck)")
        if (!locationHelper.hasFineLocationPermission()) {
            locationHelper.requestFineAndCoarseLocationPermissions()
        } else if (!locationHelper.hasBackgroundLocationPermission()) {
            if (justCheck || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                finishedLocation(isLocationPermissionRequestedAtLeastOnce)
            } else {
                _shouldShowBackgroundPermissionDialog.postValue(true)
            }
        } else {
            finishedLocation(true)
        }
    }

    /**
     * The location step is completed as a success before background permission is requested, so
     * the answer to that request does not change the flow here.
     */
    fun requestBackgroundLocation() {
        finishedLocation(true)
        locationHelper.requestBackgroundLocationPermission()
    }

    fun denyBackgroundLocation() {
        checkAndEnableLocation(true)
    }

    /**
     * Mirrors page start and finish into the shared loading LiveData; only SSL handshake failures
     * become errors.
     */
    private class IntlOnboardingWebViewClient(
        val loading: MutableLiveData<Boolean>,
        val error: ActionLiveData<IntlOnboardingError>
    ) : WebViewClient() {

        private val tag = "TMINTL-1448"

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.d("$tag Loading $url")
            // Compares with false, so a null loading value is left unchanged.
            if (loading.value == false) {
                loading.value = true
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Timber.d("$tag Loaded $url")
            if (loading.value == true) {
                loading.value = false
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            webError: WebResourceError?
        ) {
            super.onReceivedError(view, request, webError)
            // A null webError gives a null code, and other error codes are ignored.
            if (webError?.errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
                error.value = IntlOnboardingError.ERROR_SSL
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    private class IntlOnboardingWebChromeClient : WebChromeClient()
}

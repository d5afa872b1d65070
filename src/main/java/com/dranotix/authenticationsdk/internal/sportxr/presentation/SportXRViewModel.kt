/*
 * Holds the SportXR login screen state in a Compose mutable state, so the UI recomposes on each
 * change. It starts with a freshly built login URL and LaunchLoginScreen. The screen then chooses
 * how to show the page, a WebView or a custom tab after checking the installed browsers, and on
 * redirect calls exchangeToken, which sets finish with the token or sets error. Every update
 * copies the current LoginScreen, so fields a call does not touch keep their values.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates.LoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates.LoginScreen.ScreenState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Builds the SportXR login URL when created and exchanges the redirect's code for a token.
 */
internal class SportXRViewModel @Inject constructor(
    private val sportXRUrlBuilder: SportXRUrlBuilder,
    private val tokenFetcher: SportXRTokenFetcher
) : ViewModel() {

    /**
     * buildUrl runs once, when the view model is created, so the URL and its data last as long as
     * the view model does.
     */
    private val uiStateHolder = mutableStateOf(
        LoginScreen(urlData = sportXRUrlBuilder.buildUrl(), screenState = ScreenState.LaunchLoginScreen)
    )

    var uiState: LoginScreen
        get() = uiStateHolder.value
        /**
         * Only this class writes the state; the screen only reads it.
         */
        private set(value) {
            uiStateHolder.value = value
        }

    /**
     * Only records that the activity was reached from a deep link; nothing else changes.
     */
    fun keepActivity() {
        uiState = uiState.copy(fromDeepLink = true)
    }

    fun exchangeToken(returnedState: String, originalState: String, originalCodeVerifier: String, code: String) {
        // Tied to viewModelScope, so the exchange is cancelled if the view model is cleared before
        // the token arrives.
        viewModelScope.launch {
            val token = tokenFetcher.fetchToken(returnedState, originalState, originalCodeVerifier, code)
            // uiState is read after the fetch returns, so changes made in the meantime, such as
            // screenState, are kept. A null token sets error and leaves finish false.
            uiState = if (token != null) {
                uiState.copy(finish = true, accessTokenData = AccessTokenData(sportXRAccessToken = token.accessToken))
            } else {
                uiState.copy(error = true)
            }
        }
    }

    fun showLoginWebView(url: String) {
        uiState = uiState.copy(screenState = ScreenState.WebView(url))
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(screenState = ScreenState.CustomTabClient(url, browserPackageName))
    }

    /**
     * A null screenState means the login page is not shown.
     */
    fun cancelLoadCustomTabClient() {
        uiState = uiState.copy(screenState = null)
    }

    /** The browsers of the device and which of them support custom tabs. */
    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        // An http URI with an empty host matches the apps that register as browsers for web links.
        val mainIntent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // MATCH_ALL also includes handlers that are not the default. On Android 11 and later the
        // results depend on the app's package visibility declarations.
        val activities = activity.packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL)
        if (activities.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }
        // A browser counts as custom-tab capable when it has a service for the CustomTabsService
        // action; for example, two browsers where only one exposes that service give a one-element
        // list.
        val supportingCustomTabs = activities.filter { info ->
            val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
                .setPackage(info.activityInfo.packageName)
            activity.packageManager.resolveService(serviceIntent, 0) != null
        }
        // Browsers exist but none supports custom tabs in the first branch; otherwise only the
        // capable ones are returned.
        return if (supportingCustomTabs.isEmpty()) {
            WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        } else {
            WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(supportingCustomTabs)
        }
    }

    /**
     * ViewModelProvider factory, needed because the view model has constructor arguments.
     */
    class Factory @Inject constructor(
        private val sportXRUrlBuilder: SportXRUrlBuilder,
        private val tokenFetcher: SportXRTokenFetcher
    ) : ViewModelProvider.Factory {
        /**
         * This always returns a SportXRViewModel whatever modelClass is, so the cast holds only
         * when that class was requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SportXRViewModel(sportXRUrlBuilder, tokenFetcher) as T
    }
}

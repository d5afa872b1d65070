/*
 * Drives the modern-accounts login screen. It holds a UI state that Compose observes, builds the
 * login URL, exchanges an OAuth code for tokens on viewModelScope, and picks which installed
 * browsers can host a custom tab. Each action replaces uiState with a copy, so the screen
 * recomposes on every change. A successful exchange caches the token for its auth source in
 * accessTokens, moves LoginStateManager to LOGGED_IN and publishes the next action. The browser
 * check first finds view handlers through the package manager, then keeps those that also resolve
 * the Custom Tabs service.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.AccessTokens
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class ModernAccountsLoginViewModel @Inject constructor() : ViewModel() {

    private val loginStateManager = AuthSdkKoinContext.koin.get<LoginStateManager>()

    /**
     * Compose state behind uiState: reading it during composition subscribes to it, and each new
     * copy assigned triggers recomposition.
     */
    private val uiStateHolder = mutableStateOf(ModernAccountsUiState())
    /**
     * Starts empty and gains only the token for the source of each successful exchange.
     */
    private var accessTokens = AccessTokens()

    // Firefox-based browsers are not offered for custom tabs.
    private val firefoxPackageNames = listOf(
        "org.mozilla."+"firefox",
        "org.mozilla.klar",
        "org.mozilla."+"firefox_beta",
        "org.mozilla.fenix"
    )

    /**
     * The setter is private, so only this class's actions change the state, and callers can only
     * read it.
     */
    var uiState: ModernAccountsUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    fun getAccessTokens(): AccessTokens = accessTokens


    /**
     * The URL is stored in uiState rather than returned, so the screen reads it from state.
     */
    internal fun buildUrlForLogin(urlBuilder: UrlBuilder, modernAccountsData: ModernAccountsData, language: String) {
        val loginUrl = urlBuilder.buildUrl(modernAccountsData, language)
        uiState = uiState.copy(loginUrl = loginUrl)
    }

    internal fun exchangeToken(
        loginInteractor: LoginInteractor,
        code: String,
        redirectUri: String,
        language: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        loginType: TMAuthentication.LoginType?
    ) {
        // Launched in viewModelScope, so the exchange is cancelled if the ViewModel is cleared
        // before login returns.
        viewModelScope.launch {
            // The exchanging state is set before the suspend call, so observers see progress while
            // it runs.
            loginStateManager.setCurrentState(ServiceLoginState.LOGIN_OAUTH_CODE_EXCHANGING, BackendService(loginInteractor.source))
            val loginExchangeResult = loginInteractor.login(
                code,
                redirectUri,
                quickLoginFromUser,
                quickLoginDisabledFromConfiguration,
                allowTeamToHostSystemExchange,
                language,
                loginType
            )
            val authToken = loginExchangeResult.authToken
            // A null token is the only failure signal checked, and the result's nextAction is
            // ignored in that case.
            if (authToken != null) {
                populateAccessTokens(
                    loginExchangeResult.source,
                    authToken
                )
                // LOGGED_IN is set only after the tokens are cached, so anything reacting to it
                // can already read getAccessTokens.
                loginStateManager.setCurrentState(ServiceLoginState.LOGGED_IN, BackendService(loginInteractor.source))
                uiState = uiState.copy(nextAction = loginExchangeResult.nextAction)
            } else {
                // On failure only the error field changes, and LoginStateManager is left at
                // LOGIN_OAUTH_CODE_EXCHANGING.
                uiState = uiState.copy(error = "")
            }
        }
    }

    private fun populateAccessTokens(
        authSource: AuthSource,
        authToken: AuthToken
    ) {
        // Copying keeps tokens from earlier sources. For example, an MFX login followed by an
        // ARCHTICS login leaves both fields set, while a SPORTXR result changes nothing.
        accessTokens = when (authSource) {
            AuthSource.MFX -> accessTokens.copy(mfxToken = authToken.accessToken)
            AuthSource.ARCHTICS -> accessTokens.copy(archticsToken = authToken.accessToken)
            AuthSource.HOST -> accessTokens.copy(hostToken = authToken.accessToken)
            AuthSource.SPORTXR -> accessTokens
        }
    }

    /**
     * Always builds a new instance whatever modelClass is requested, so the unchecked cast holds
     * only when this class is asked for.
     */
    class Factory @Inject constructor() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ModernAccountsLoginViewModel() as T
        }
    }

    fun onError(error: String) {
        uiState = uiState.copy(error = error)
    }

    fun cancelLoadCustomTabClient() {
        // Setting screenState to null drops the pending custom tab or web view choice.
        uiState = uiState.copy(screenState = null)
    }

    fun keepActivity() {
        uiState = uiState.copy(keepActivity = true)
    }

    fun dismissDialog() {
        // Resets the nextAction that a successful exchangeToken published.
        uiState = uiState.copy(nextAction = null)
    }

    fun showWebView(url: String) {
        uiState = uiState.copy(screenState = ModernAccountsUiState.ScreenState.WebView(url))
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(
            screenState = ModernAccountsUiState.ScreenState.CustomTabClient(
                url,
                browserPackageName
            )
        )
    }

    /**
     * Returns [WebBrowserAppTypes.NoWebBrowserAppsAvailable] if no web browser apps are
     * installed on the device.
     *
     * Returns [WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable] if web browser
     * apps are installed but none of them support custom tabs.
     *
     * Returns [WebBrowserAppTypes.CustomTabCompatibleAppsAvailable] with a list of
     * web browser apps that support customtabs.
     */
    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        // An http URI with an empty host matches apps that handle web links in general, not one
        // particular site.
        val mainIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // MATCH_ALL returns every handler rather than only the default, so all installed browsers
        // are considered.
        val activities = activity.packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL)

        if (activities.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }
        val packagesSupportingCustomTabs = getPackagesSupportingCustomTabs(activity, activities)
        return if (packagesSupportingCustomTabs.isEmpty()) {
            WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        } else {
            WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesSupportingCustomTabs)
        }
    }

    private fun getPackagesSupportingCustomTabs(
        activity: Activity,
        activities: List<ResolveInfo>
    ): ArrayList<ResolveInfo> {
        val packagesSupportingCustomTabs = arrayListOf<ResolveInfo>()
        for (info in activities) {
            val serviceIntent = Intent()
            // Custom Tabs support is detected by a service with this action in the same package as
            // the browser activity.
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service.
            if (activity.packageManager.resolveService(serviceIntent, 0) != null && !firefoxPackageNames.contains(info.activityInfo.packageName)) {
                // A browser is kept only if it resolves the service and is not in
                // firefoxPackageNames. Entries are added per ResolveInfo, so a package with
                // several view activities can appear more than once.
                packagesSupportingCustomTabs.add(info)
            }
        }
        // An empty list makes the caller report NoCustomTabCompatibleAppsAvailable.
        return packagesSupportingCustomTabs
    }
}

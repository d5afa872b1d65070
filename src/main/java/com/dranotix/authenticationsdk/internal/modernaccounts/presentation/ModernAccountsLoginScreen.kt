/*
 * Runs one login flow as an activity and returns its outcome to the caller as an activity result.
 * onCreate reads launch options from intent extras, finds a DI component by consumer key, picks a
 * login configuration with ModernAccountsChooser, injects this screen from it, checks the redirect
 * scheme and asks the view model to build the login URL. The Compose UI is drawn from the view
 * model's uiState: a quick-login screen, a Custom Tab or in-app web view, an error dialog, and the
 * next action after token exchange. The browser comes back through a deep link in onNewIntent,
 * whose auth code the view model exchanges for tokens. Outcomes go to the shared LoginStateManager
 * and end with RESULT_OK carrying ACCESS_TOKEN_DATA, or RESULT_CANCELED with an optional
 * ERROR_MESSAGE.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.validation.hasActivityForScheme
import com.dranotix.authenticationsdk.internal.terms.LocaleHelper
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.blue700
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.core.utils.logger.TMLog
import javax.inject.Inject

internal class ModernAccountsLoginScreen : FragmentActivity() {

    /**
     * These injected fields stay uninitialized until a chosen component calls
     * injectModernAccountsScreen in onCreate; linkAccounts injects again later, which replaces
     * them with the host configuration's objects.
     */
    @Inject
    internal lateinit var factory: ModernAccountsLoginViewModel.Factory
    @Inject
    internal lateinit var loginInteractor: LoginInteractor
    @Inject
    internal lateinit var chromeCustomTabsClient: ChromeCustomTabsClient
    @Inject
    internal lateinit var urlBuilder: UrlBuilder
    @Inject
    internal lateinit var modernAccountsData: ModernAccountsData

    /**
     * The viewModels delegate is lazy and reads factory on first access, so it must not be touched
     * before injection. The view model outlives configuration changes, so uiState persists while
     * the plain fields below are read again from the intent.
     */
    private val viewModel: ModernAccountsLoginViewModel by viewModels { factory }
    private lateinit var base: Base
    private lateinit var modernAccountsChooser: ModernAccountsChooser

    private var quickLogin = false
    private var openIdLogin = false
    private var loginType: TMAuthentication.LoginType? = null
    private lateinit var landingPageNameAndVersion: String

    /**
     * A plain var, not Compose state: assigning it does not trigger recomposition, and
     * QuickLoginScreen sees the new value only when something else recomposes.
     */
    private var isLoading = false

    private var forceNewSession = false

    /**
     * Resolved from Koin while the activity is constructed, separately from the injection done in
     * onCreate.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Without the ModernAccounts parcel nothing can be configured, so the flow ends as
        // cancelled before any other extra is read.
        val extra = getModernAccountsExtra() ?: run {
            sendError("Couldn't generated a ModernAccounts object.")
            return
        }
        val clientName = getClientName()
        val autoQuickLogin = getAutoQuickLoginExtra()
        base = getBaseExtra()
        quickLogin = getQuickLoginExtra()
        openIdLogin = getOpenIdLoginExtra()
        forceNewSession = getForceNewSession()
        landingPageNameAndVersion = getLandingPageNameAndVersion()
        loginType = getLoginTypeExtra()

        // The consumer key selects the component; if the map has no ModernAccountsComponent under
        // it, the flow ends as cancelled.
        val apikey = getConsumerKey(extra)
        val component = (SingletonComponentProvider.componentsMap[apikey] as? ModernAccountsComponent)
        if (component == null) {
            sendError("Apikey is wrong configured")
            return
        }
        val modernAccountsLoginComponent: ModernAccountsLoginComponent =
            component.modernAccountsLoginComponent().build()

        // Inside apply, this refers to the chooser, so activity members are reached with the
        // qualified this@ModernAccountsLoginScreen.
        modernAccountsChooser =
            ModernAccountsChooser(modernAccountsLoginComponent, extra).apply {
                val selectedComponent : ModernAccountsLoginComponent.ModernAccountsBaseComponent? = choose(loginType)
                selectedComponent?.let {
                    it.injectModernAccountsScreen(this@ModernAccountsLoginScreen)
                    // Throws IllegalArgumentException if the redirect scheme is missing or no
                    // activity handles it. That ends the flow as cancelled.
                    try {
                        verifyScheme()
                    } catch (e: IllegalArgumentException) {
                        sendError(e.message)
                        // Because apply and let are inline, this return leaves onCreate itself, so
                        // no URL is built and no content is set.
                        return
                    }
                    // The URL is requested before resolveAutoQuickLogin because launchLoginWeb
                    // reads uiState.url and does nothing if it is still null at that moment.
                    startLogin(this@ModernAccountsLoginScreen.modernAccountsData)
                    resolveAutoQuickLogin(autoQuickLogin)
                    setContent {
                        val colors = component.getSdkColors()
                        AuthenticationTheme(authenticationColors = colors) {
                            Screen(
                                clientName = clientName, isOpenIdLogin = openIdLogin
                            )
                        }
                    }
                } ?: run {
                    // Reached when choose returns no configuration for the given login type; no
                    // content is set.
                    sendError("Modern accounts configuration it's wrong")
                }
            }
    }

    /**
     * Only the redirect scheme carried in modernAccountsData is checked, and it must both exist
     * and resolve to some installed activity.
     */
    private fun verifyScheme() {
        val scheme = modernAccountsData.redirectScheme
            ?: throw IllegalArgumentException("Scheme wasn't retrieved from Apigee")
        require(hasActivityForScheme(this, scheme)) {
            "Scheme '$scheme' is not declared in any activity of  the AndroidManifest"
        }
    }

    /**
     * Host wins over mfx: with both set, the host consumer key is used; with neither, or a null
     * key, the result is the empty string.
     */
    private fun getConsumerKey(extra: ModernAccounts): String {
        return if (extra.host != null)
            extra.host.consumerKey ?: ""
        else if (extra.mfx != null)
            extra.mfx.consumerKey ?: ""
        else ""
    }

    /**
     * Reports LOGIN_FAILED before LOGIN_COMPLETED. With null, the error carries the generic
     * string, nothing is logged and no intent extra is sent; with an empty string, the Error
     * message is empty and again no extra is sent.
     */
    private fun sendError(errorMessage: String?) {
        val message = errorMessage?: getString(R.string.auth_sdk_error_generic)
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED, error = Error(message = message))
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
        errorMessage?.let { TMLog.e(TAG, it) }
        val intent = if (errorMessage?.isNotEmpty() == true) {
            Intent().apply { putExtra("ERROR_MESSAGE", errorMessage) }
        } else null
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Also runs on the first resume after onCreate, so setup must leave screenState non-null or
     * the flow ends at once. A resume while a deep link is being handled is excluded by
     * fromDeeplink.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.uiState.screenState == null
            && !viewModel.uiState.fromDeeplink) {
            sendError(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Reports ABORTED then COMPLETED; super.onBackPressed finishes with no explicit result, so
        // the caller receives the default RESULT_CANCELED.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_ABORTED)
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
        super.onBackPressed()
    }

    /**
     * Auto quick login opens the browser right away instead of waiting for the button on the
     * quick-login screen.
     */
    private fun resolveAutoQuickLogin(autoQuickLogin: Boolean) {
        if (autoQuickLogin) {
            launchLoginWeb()
        }
    }

    private fun getQuickLoginExtra(): Boolean {
        return intent.extras?.getBoolean("MODERN_ACCOUNTS_QUICK_LOGIN") ?: false
    }

    private fun getOpenIdLoginExtra(): Boolean {
        return intent.extras?.getBoolean("OPEN_ID_LOGIN") ?: false
    }

    private fun getAutoQuickLoginExtra(): Boolean {
        return intent.extras?.getBoolean("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN") ?: false
    }

    private fun getLandingPageNameAndVersion(): String {
        return intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""
    }

    private fun getBaseExtra(): Base {
        return intent.extras?.getParcelable("BASE_PARAMS_EXTRA_KEY") ?: Base(LoginFlow.ModernAccounts)
    }

    private fun getForceNewSession() : Boolean {
        return intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false
    }

    private fun getClientName(): String {
        return intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""
    }

    private fun getModernAccountsExtra(): ModernAccounts? {
        return intent.extras?.getParcelable("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY")
    }

    /**
     * The type is stored as an ordinal, e.g. 1 selects the second LoginType entry. containsKey is
     * checked first because getInt returns 0 for a missing key, which would wrongly select the
     * first entry.
     */
    private fun getLoginTypeExtra(): TMAuthentication.LoginType? {
        return if (intent.extras?.containsKey("LOGIN_TYPE") == true) {
            TMAuthentication.LoginType.entries[intent.extras?.getInt("LOGIN_TYPE")!!]
        } else null
    }

    /**
     * The browser redirect arrives at this existing instance here; only VIEW intents are handled,
     * and getIntent still returns the original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        TMLog.i(TAG, "onNewIntent")
        if (Intent.ACTION_VIEW == intent.action) {
            handleDeepLink(intent)
        }
    }

    /**
     * An empty string is passed when Base has no locale, leaving LocaleHelper to choose the web
     * locale.
     */
    private fun startLogin(modernAccountsData: ModernAccountsData) {
        val locale = LocaleHelper.getLocaleForWeb(this, base.localeString ?: "")
        viewModel.buildUrlForLogin(urlBuilder, modernAccountsData, locale)
    }

    private fun handleDeepLink(intent: Intent) {
        val uri : Uri? = intent.data
        if (uri != null) {
            val authCode : String? = uri.getQueryParameter("code")
            if (authCode != null) {
                val redirectUri = "${uri.scheme}://${uri.host}"
                viewModel.keepActivity()
                viewModel.exchangeToken(
                    loginInteractor = loginInteractor,
                    code = authCode,
                    redirectUri = redirectUri,
                    language = base.localeString ?: "",
                    quickLoginFromUser = quickLogin,
                    quickLoginDisabledFromConfiguration = base.quickLoginDisabled,
                    allowTeamToHostSystemExchange = base.allowTeamToHostSystemExchange,
                    loginType = loginType
                )
            } else {
                viewModel.onError(error = "Error handling deeplink")
            }
        } else {
            viewModel.onError(error = "Error handling deeplink")
        }
    }

    /**
     * Re-injecting with the host component swaps modernAccountsData and urlBuilder, so the next
     * URL targets the host login. With no host configuration, the tokens already obtained are
     * returned.
     */
    private fun linkAccounts() {
        val hostComponent = modernAccountsChooser.chooseHost()
        hostComponent?.let {
            it.injectModernAccountsScreen(this)
            startLogin(modernAccountsData)
            launchLoginWeb()
        } ?: run {
            successfulLogin()
        }
    }

    /**
     * Only COMPLETED is reported here; the tokens travel back to the caller in the result intent.
     */
    private fun successfulLogin() {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
        val intent = buildLoginIntent()
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The three tokens from the view model are packed into one parcel under ACCESS_TOKEN_DATA.
     */
    private fun buildLoginIntent(): Intent {
        val accessTokens = viewModel.getAccessTokens()
        val accessTokenData = AccessTokenData(accessTokens.archticsAccessToken, accessTokens.hostAccessToken, accessTokens.mfxAccessToken)
        return Intent().apply {
            putExtra("ACCESS_TOKEN_DATA", accessTokenData)
        }
    }

    /**
     * Without a browser, or without one that supports Custom Tabs, the login falls back to the
     * in-app web view; otherwise the first compatible browser in the returned list is used.
     */
    private fun launchLoginWeb() {
        val uri: String = viewModel.uiState.url ?: return
        when (val webBrowserAppTypes = viewModel.getInstalledWebBrowserAppTypes(this)) {
            is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                TMLog.e(TAG, "No web browser app available.")
                viewModel.showWebView(url = uri)
            }
            is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                TMLog.e(TAG, "No custom tabs app compatible")
                viewModel.showWebView(url = uri)
            }
            is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                val packageName = webBrowserAppTypes.packageNames[0].activityInfo.packageName
                viewModel.showChromeCustomTab(url = uri, browserPackageName = packageName)
            }
        }
    }

    /**
     * PreScreen and a null or unknown state both render the quick-login screen; onClick is what
     * starts the browser launch from it.
     */
    @Composable
    private fun ShowQuickLoginScreen(
        clientName: String,
        isOpenIdLogin: Boolean,
        onClick: () -> Unit
    ) {
        when (val screenStateObject = viewModel.uiState.screenState) {
            ModernAccountsUiState.ScreenState.PreScreen -> {
                QuickLoginScreen(
                    clientName = clientName,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    onClick = onClick
                )
            }

            is ModernAccountsUiState.ScreenState.CustomTabClient -> {
                // With OpenID login, a CustomTabClient state still renders the in-app web view
                // instead of opening a tab.
                isLoading = true
                if (isOpenIdLogin) {
                    viewModel.uiState.url?.let {
                        ComposeWebView(
                            activity = this@ModernAccountsLoginScreen,
                            url = it,
                            forceNewSession = forceNewSession
                        )
                    }
                } else {
                    viewModel.uiState.url?.let {
                        // The tab is opened directly from composition, and
                        // cancelLoadCustomTabClient is called right after showLogin in the same
                        // pass.
                        chromeCustomTabsClient.showLogin(
                            activity = this@ModernAccountsLoginScreen,
                            url = it,
                            browserPackageName = screenStateObject.browserPackageName
                        )
                        viewModel.cancelLoadCustomTabClient()
                    }
                }
            }

            is ModernAccountsUiState.ScreenState.WebView -> {
                isLoading = true
                viewModel.uiState.url?.let {
                    ComposeWebView(
                        activity = this@ModernAccountsLoginScreen,
                        url = it,
                        forceNewSession = forceNewSession
                    )
                }
            }

            else -> {
                QuickLoginScreen(
                    clientName = clientName,
                    isLoading = isLoading,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    onClick = onClick
                )
            }
        }
    }

    @Composable
    private fun Screen(clientName: String, isOpenIdLogin: Boolean) {

        // The base screen is drawn first, then the error dialog and the next-action UI on top of
        // it within the same composition.
        ShowQuickLoginScreen(clientName, isOpenIdLogin) {
            launchLoginWeb()
        }

        // onDismissRequest is empty, so only the OK button closes this dialog, and it ends the
        // flow as cancelled with the generic error.
        if (viewModel.uiState.errorMessage != null) {
            isLoading = false
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(
                        onClick = { sendError(null) },
                        modifier = Modifier.testTag("tmsdk_account_manager_error_ok_btn"),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = blue700,
                            contentColor = Color.White
                        )
                    ) {
                        Text(stringResource(R.string.auth_sdk_dialog_ok))
                    }
                },
                title = {
                    Text(stringResource(R.string.auth_sdk_error_generic))
                }
            )
        }

        when (viewModel.uiState.nextAction) {
            null -> {}
            // successfulLogin runs straight from composition and finishes the activity with the
            // tokens.
            LoginInteractor.NextAction.CloseScreen -> successfulLogin()
            LoginInteractor.NextAction.ShowLinkAccounts -> {
                // Set once when ShowLinkAccounts becomes the next action.
                LaunchedEffect(Unit) {
                    loginStateManager.setCurrentState(ServiceLoginState.LOGIN_LINK_ACCOUNT_PRESENTED)
                }
                AlertDialog(onDismissRequest = {},
                    confirmButton = {
                        TextButton(
                            onClick = { linkAccounts(); viewModel.dismissDialog() },
                            modifier = Modifier.testTag("tmsdk_account_manager_link_accounts_ok_btn"),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = blue700,
                                contentColor = Color.White
                            )
                        ) {
                            Text(stringResource(R.string.auth_sdk_link_accounts_button))
                        }
                    },
                    title = {
                        Text(stringResource(R.string.auth_sdk_link_accounts_title))
                    }
                )
            }
        }
    }

    companion object {
        private const val TAG = "ModernAccountsLoginScreen"
    }
}

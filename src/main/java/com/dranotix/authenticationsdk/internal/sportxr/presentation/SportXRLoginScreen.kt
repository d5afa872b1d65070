/*
 * Runs a SportXR login inside an activity and reports the outcome both to the caller, through the
 * activity result, and to LoginStateManager. onCreate checks the launch extras, injects
 * dependencies, stores the OAuth state and code verifier in SharedPreferences, and then composes
 * Screen. Screen renders whatever the view model's uiState holds: an error dialog, a finished
 * result, a browser choice, an embedded WebView or a custom tab. The redirect comes back through
 * onNewIntent, which hands the returned state and code, together with the stored values, to the
 * view model's token exchange.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates.LoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates.LoginScreen.ScreenState
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.core.utils.logger.TMLog
import javax.inject.Inject

internal class SportXRLoginScreen : FragmentActivity() {

    @Inject
    lateinit var viewModelFactory: SportXRViewModel.Factory

    @Inject
    lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    /**
     * The factory is a lateinit field filled by injectSportXRScreen, so reading viewModel before
     * that call throws on the uninitialised factory.
     */
    private val viewModel: SportXRViewModel by viewModels { viewModelFactory }

    /**
     * Defaults to false and is overwritten in onCreate from the FORCE_NEW_SESSION extra; it is
     * only passed on to ComposeWebView.
     */
    private var forceNewSession: Boolean = false

    /**
     * Resolved from Koin when the activity object is constructed, so the SDK's Koin context must
     * already be started by then.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    private val sportXRBackend = BackendService(AuthSource.SPORTXR)

    /**
     * Opened on first use, under a private name held in the companion object.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // A missing intent, missing extras or a missing key all produce false.
        forceNewSession = intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false
        
        // Get apiKey from intent
        val apiKey = intent.getStringExtra("EXTRA_API_KEY")
        
        // Get component from SingletonComponentProvider using apiKey
        val sportXRComponent = apiKey?.let { 
            // The safe cast turns a component of the wrong type into null, which is then handled
            // the same way as a missing component.
            SingletonComponentProvider.componentsMap[it] as? SportXRComponent
        }
        
        // Get SportXR configuration from intent
        val sportXR = intent.extras?.getParcelable<SportXR>("SPORTXR_PARAMS_EXTRA_KEY")
        
        // Cancel launch if any required data is missing
        if (apiKey == null || sportXRComponent == null || sportXR == null) {
            // Conditions are checked in order, so only the first missing item is named; for
            // example, with no API key and no component the message is "API key is null".
            val errorMessage = when {
                apiKey == null -> "API key is null"
                sportXRComponent == null -> "Component not found for apiKey=$apiKey"
                else -> "SportXR configuration is null"
            }
            // The return is needed because setContent must not run after the activity has been
            // told to finish.
            abortLaunch(errorMessage = "SportXRLoginScreen: $errorMessage")
            return
        }
        
        // Activity-specific setup: inject and configure
        val component = sportXRComponent.loginComponentBuilder().data(sportXR).build()
        // Injection must come before the first viewModel access below, because that access builds
        // the view model through the injected factory.
        component.injectSportXRScreen(this)
        
        val sportXRComponentLocal = sportXRComponent
        val sportXRLocal = sportXR
        
        // Saves the state and code verifier so onNewIntent can compare them with the redirect.
        // Putting null removes the key, so a missing urlData clears any earlier values.
        sharedPrefs
            .edit()
            .putString(SPORTS_XR_STATE_KEY, viewModel.uiState.urlData?.state)
            .putString(SPORTS_XR_CODE_VERIFIER_KEY, viewModel.uiState.urlData?.codeVerifier)
            .apply()
        
        setContent {
            AuthenticationTheme(sportXRComponentLocal.getSdkColors()) {
                Screen(
                    uiState = viewModel.uiState,
                    redirectScheme = sportXRLocal.redirectScheme.orEmpty()
                )
            }
        }
    }
    
    /**
     * Logs the error, marks the SportXR backend LOGIN_FAILED with the message, and closes with
     * RESULT_CANCELED.
     */
    private fun abortLaunch(errorMessage: String) {
        TMLog.CompositeLogger.e(TAG, errorMessage)
        loginStateManager.setCurrentState(
            state = ServiceLoginState.LOGIN_FAILED,
            backendService = sportXRBackend,
            error = Error(errorText = errorMessage)
        )
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @Composable
    fun Screen(
        uiState: LoginScreen,
        redirectScheme: String
    ) {
        val urlData = uiState.urlData
        val screenState = uiState.screenState
        // A null urlData is treated as an error, so the later branches can use urlData without
        // null checks.
        if (uiState.error || urlData == null) {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(
                        modifier = Modifier.testTag("tmsdk_sportxr_error_ok_btn"),
                        onClick = {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        },
                        content = {
                            Text(
                                text = "OK"
                            )
                        }
                    )
                },
                title = {
                    Text(text = stringResource(R.string.auth_sdk_error_generic))
                }
            )
            // The failure is reported while the dialog is being composed; only the OK button
            // closes the activity, with RESULT_CANCELED.
            loginStateManager.setCurrentState(
                state = ServiceLoginState.LOGIN_FAILED,
                backendService = sportXRBackend,
                error = Error(errorText = getString(R.string.auth_sdk_error_generic))
            )
        } else if (uiState.finish) {
            // Return data to caller.
            val data = Intent()
            // The token data is read from the view model's current uiState, not from the uiState
            // parameter.
            data.putExtra("ACCESS_TOKEN_DATA", viewModel.uiState.accessTokenData)
            setResult(Activity.RESULT_OK, data)
            finish()
            // LOGGED_IN is reported only after the OK result is set and finish is called.
            loginStateManager.setCurrentState(
                state = ServiceLoginState.LOGGED_IN,
                backendService = sportXRBackend
            )
        } else if (screenState is ScreenState.LaunchLoginScreen) {
            // Keyed on Unit, so launchLoginWeb runs once while this branch stays in composition
            // and does not repeat on recomposition.
            LaunchedEffect(Unit) {
                launchLoginWeb()
            }
        } else if (screenState is ScreenState.WebView) {
            // The client receives the same state, verifier and redirect scheme, so a redirect
            // inside the WebView comes back to this activity as a new intent.
            ComposeWebView(
                this@SportXRLoginScreen,
                screenState.url,
                forceNewSession,
                SportsXRWebClient(
                    context = this@SportXRLoginScreen,
                    state = urlData.state,
                    codeVerifier = urlData.codeVerifier,
                    redirectScheme = redirectScheme
                )
            )
        } else if (screenState is ScreenState.CustomTabClient) {
            // Runs directly during composition, so the custom tab is opened whenever this branch
            // is composed.
            chromeCustomTabsClient.showLogin(
                this,
                urlData.url,
                screenState.browserPackageName
            )
            // Reported to the view model right after the tab is opened; the resulting state change
            // is handled there.
            viewModel.cancelLoadCustomTabClient()
        }
    }

    override fun onResume() {
        super.onResume()

        // A deep-link return is exempt, so a redirect that arrives before any screen state exists
        // does not fail the login.
        if (viewModel.uiState.screenState == null && !viewModel.uiState.fromDeepLink) {
            // Fail the login when no screen state is available and the screen
            // was not reached through a deep link
            loginStateManager.setCurrentState(
                state = ServiceLoginState.LOGIN_FAILED,
                backendService = sportXRBackend,
                error = Error(
                    errorText = getString(R.string.auth_sdk_error_login_screen_state_not_available)
                )
            )
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        // Only VIEW intents are handled; the web client and browser redirects deliver the
        // authorisation result this way.
        if (Intent.ACTION_VIEW == action) {
            val deeplink: Uri? = intent.data
            // A missing URI or query parameter becomes an empty string rather than null.
            val returnedState = deeplink?.getQueryParameter("state") ?: ""
            val code = deeplink?.getQueryParameter("code") ?: ""
            // The expected values come from the preferences saved in onCreate, not from the extras
            // the web client adds.
            val oldState = sharedPrefs.getString(SPORTS_XR_STATE_KEY, null) ?: ""
            val oldVerifier = sharedPrefs.getString(SPORTS_XR_CODE_VERIFIER_KEY, null) ?: ""

            handleDeepLink(returnedState, oldState, oldVerifier, code)
        }
    }

    private fun handleDeepLink(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ) {
        // keepActivity is called before exchangeToken, so the view model is told to keep this
        // activity before the exchange starts.
        viewModel.keepActivity()
        viewModel.exchangeToken(returnedState, originalState, originalCodeVerifier, code)
    }

    private fun launchLoginWeb() {
        // Does nothing when urlData or its url is missing, leaving the screen state unchanged.
        viewModel.uiState.urlData?.let { data ->
            if (data.url == null) return

            val webBrowserAppSupport = viewModel.getInstalledWebBrowserAppTypes(this)
            // Falls back to the embedded WebView when there is no browser or no browser that
            // supports custom tabs; otherwise it uses a custom tab.
            when (webBrowserAppSupport) {
                is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                    TMLog.CompositeLogger.e(TAG, "No web browser app available.")
                    viewModel.showLoginWebView(data.url)
                }

                is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                    TMLog.CompositeLogger.e(TAG, "No custom tabs app compatible")
                    viewModel.showLoginWebView(data.url)
                }

                is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                    // Use the first one as default
                    val compatibleBrowser = webBrowserAppSupport.packageNames[0]
                    viewModel.showChromeCustomTab(
                        data.url,
                        compatibleBrowser.activityInfo.packageName
                    )
                }
            }
        }
    }

    /**
     * Intercepts navigation to the app's redirect scheme and sends it back into SportXRLoginScreen
     * instead of loading it in the WebView.
     */
    class SportsXRWebClient(
        private val context: Context,
        private val state: String,
        private val codeVerifier: String,
        private val redirectScheme: String
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url
            // The match is a plain string prefix check against the redirect scheme, so any URL
            // starting with it is intercepted.
            return if (url != null && url.toString().startsWith(redirectScheme)) {
                val intent = Intent(Intent.ACTION_VIEW, url, context, SportXRLoginScreen::class.java)
                // With SINGLE_TOP, if this activity is already on top, the existing instance
                // receives the intent in onNewIntent instead of a new instance being created.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

                // Pass state and code verifier along with the redirect
                intent.putExtra(SPORTS_XR_STATE_KEY, state)
                intent.putExtra(SPORTS_XR_CODE_VERIFIER_KEY, codeVerifier)

                context.startActivity(intent)
                // Returning true stops the WebView from loading the redirect URL; false lets every
                // other URL load normally.
                true
            } else {
                false
            }
        }
    }

    internal companion object {
        private const val TAG = "SportXRLoginScreen"
        /**
         * This key is used both as a preferences key and as an intent extra name, and likewise the
         * code verifier key below.
         */
        private const val SPORTS_XR_STATE_KEY = "sports_xr_state_key"
        private const val SPORTS_XR_CODE_VERIFIER_KEY = "sports_xr_code_verifier_key"
        private const val PREFERENCES_NAME = "SportXRPreferences"
    }
}

package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder

/**
 * UI states of the SportXR login screen.
 */
internal sealed class SportXRLoginUiStates {

    /**
     * [urlData] is the login URL with its state and code verifier; [screenState] says how the
     * login page is shown (null: not shown); [finish] and [accessTokenData] are set once a token
     * came back.
     */
    data class LoginScreen(
        val urlData: SportXRUrlBuilder.Data? = null,
        val screenState: ScreenState? = null,
        val error: Boolean = false,
        val finish: Boolean = false,
        val fromDeepLink: Boolean = false,
        val accessTokenData: AccessTokenData? = null
    ) : SportXRLoginUiStates() {

        sealed class ScreenState {
            object LaunchLoginScreen : ScreenState()
            data class WebView(val url: String) : ScreenState()
            data class CustomTabClient(val url: String, val browserPackageName: String) : ScreenState()
        }
    }
}

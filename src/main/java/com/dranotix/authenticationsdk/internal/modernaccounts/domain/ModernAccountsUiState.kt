package com.dranotix.authenticationsdk.internal.modernaccounts.domain

/**
 * State of the modern accounts login screen: the login URL, how the login page is shown
 * ([screenState], null: not shown), an error text, whether a redirect came back
 * ([keepActivity]) and the step after a successful exchange.
 */
internal data class ModernAccountsUiState(
    val loginUrl: String? = null,
    val screenState: ScreenState? = ScreenState.PreScreen,
    val error: String? = null,
    val keepActivity: Boolean = false,
    val nextAction: LoginInteractor.NextAction? = null
) {
    val url: String? get() = loginUrl
    val errorMessage: String? get() = error
    val fromDeeplink: Boolean get() = keepActivity

    sealed class ScreenState {
        /** The quick login screen with its button. */
        object PreScreen : ScreenState()
        data class WebView(val url: String) : ScreenState()
        data class CustomTabClient(val url: String, val browserPackageName: String) : ScreenState()
    }
}

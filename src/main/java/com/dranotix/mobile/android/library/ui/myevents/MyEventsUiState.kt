/*
 * Closed set of screen states for the events view; being sealed, a when over it can list every
 * case without an else.
 */
package com.dranotix.mobile.android.library.ui.myevents

sealed class MyEventsUiState {
    object Loading : MyEventsUiState()
    object NotSignedIn : MyEventsUiState()
    object NotSignedInError : MyEventsUiState()
    object SignInComplete : MyEventsUiState()
    object NoNetwork : MyEventsUiState()
    object PostJumpAction : MyEventsUiState()
}

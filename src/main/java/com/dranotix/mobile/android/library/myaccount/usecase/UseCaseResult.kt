/*
 * Outcomes a use case hands back: a new UI state, a UI state with one-shot events, events alone,
 * or nothing with an optional message.
 */
package com.dranotix.mobile.android.library.myaccount.usecase

import com.dranotix.mobile.android.library.myaccount.AccountViewModel.AccountEvent
import com.dranotix.mobile.android.library.myaccount.AccountViewModel.AccountUiState

sealed class UseCaseResult {
    data class UiState(val newUiState: AccountUiState) : UseCaseResult()
    data class UiStateEvents(val newUiState: AccountUiState, val events: List<AccountEvent>) : UseCaseResult()
    data class Events(val events: List<AccountEvent>) : UseCaseResult()
    data class NoResult(val message: String? = null) : UseCaseResult()
}

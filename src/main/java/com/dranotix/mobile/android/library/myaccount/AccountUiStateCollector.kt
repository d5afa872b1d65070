/*
 * Adapts the fragment into a FlowCollector so that each emitted UI state goes to updateUi.
 */
package com.dranotix.mobile.android.library.myaccount

import kotlinx.coroutines.flow.FlowCollector

internal class AccountUiStateCollector(private val fragment: AccountFragment) : FlowCollector<AccountViewModel.AccountUiState> {
    override suspend fun emit(state: AccountViewModel.AccountUiState) {
        fragment.updateUi(state)
    }
}

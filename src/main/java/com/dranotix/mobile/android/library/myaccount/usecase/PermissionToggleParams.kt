/*
 * Carries the flow to run, the UI state to copy and the requested switch value, which defaults to
 * false.
 */
package com.dranotix.mobile.android.library.myaccount.usecase

import com.dranotix.mobile.android.library.myaccount.AccountViewModel
import com.dranotix.mobile.android.library.myaccount.AccountViewModel.AccountUiState

data class PermissionToggleParams(
    val updateSource: AccountViewModel.UpdateSource,
    val currentUiState: AccountUiState,
    val isChecked: Boolean = false
)

package com.dranotix.tickets.eventlist.composables.account_manager

/**
 * What the user asked for in the account manager sheet.
 */
sealed interface LinkedAccountsActions {
    data object OnLogout : LinkedAccountsActions
    data object OnDismiss : LinkedAccountsActions
    data class OnAccountSwitch(val memberId: String) : LinkedAccountsActions
}

package com.dranotix.tickets.eventlist.viewmodels

import androidx.annotation.DrawableRes
import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.login.TMLoginApi

/**
 * One signed-in account of the account manager sheet: its backend, its member, the team's brand
 * and, for an Archtics account, the related accounts it can switch to.
 */
data class AccountManagerAccountData(
    val backend: TMLoginApi.BackendName,
    val account: Account,
    val relatedAccounts: List<AccountSwitchItem> = emptyList(),
    val accountTeamName: String? = null,
    val accountIconUrl: String? = null,
    @DrawableRes val accountIconRes: Int? = null,
) {
    val isArchtics: Boolean
        get() = backend == TMLoginApi.BackendName.ARCHTICS

    /**
     * The member of the account; localId is the id the backend shows for it.
     */
    data class Account(
        val id: String,
        val localId: String,
        val name: String,
        val email: String,
        val firstName: String?,
        val lastName: String?,
        val phone: String = "",
    )
}

package com.dranotix.authenticationsdk.accountgroups

/**
 * @property accountGroups the list of account group identifiers associated with the user.
 */
data class AccountGroups(
    val accountGroups: List<String> = emptyList()
)

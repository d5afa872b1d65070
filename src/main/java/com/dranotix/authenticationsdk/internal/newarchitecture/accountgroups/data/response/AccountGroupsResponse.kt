/*
 * Deserialized account groups payload, read from the account_groups key; if that key is absent, an
 * empty list is used.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AccountGroupsResponse(

    @SerialName("account_groups")
    val accountGroups: List<String> = emptyList()
)

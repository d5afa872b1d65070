/*
 * Abstracts the remote fetch of account groups, which the repository calls and whose thrown
 * exceptions it turns into BaseResult errors.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.api

import com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.response.AccountGroupsResponse

/**
 * Data source for account groups operations
 */
internal interface AccountGroupsRemoteDataSource {
    suspend fun getAccountGroups(): AccountGroupsResponse
}

package com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain

import com.dranotix.authenticationsdk.accountgroups.AccountGroups
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Repository abstraction for account groups data operations.
 */
internal interface AccountGroupsRepository {
    /**
     * Retrieves the current account groups from the backend.
     *
     * @return A [BaseResult] containing the account groups data on success.
     */
    suspend fun getAccountGroups(): BaseResult<AccountGroups, Nothing>
}

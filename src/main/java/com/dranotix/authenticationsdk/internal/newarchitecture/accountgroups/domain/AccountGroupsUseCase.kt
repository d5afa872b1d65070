package com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.domain

import com.dranotix.authenticationsdk.accountgroups.AccountGroups
import com.dranotix.core.arch.domain.result.BaseResult

import org.koin.core.annotation.Factory

/**
 * Use case encapsulating the business logic for retrieving account groups.
 */
@Factory
internal class AccountGroupsUseCase(
    private val repository: AccountGroupsRepository
) {
    /**
     * Retrieves the account groups from the backend.
     *
     * @return A [BaseResult] wrapping the account groups data or an error.
     */
    suspend operator fun invoke(): BaseResult<AccountGroups, Nothing> = repository.getAccountGroups()
}

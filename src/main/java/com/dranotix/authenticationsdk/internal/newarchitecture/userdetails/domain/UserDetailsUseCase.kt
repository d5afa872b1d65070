package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

import com.dranotix.core.arch.domain.result.BaseResult

import org.koin.core.annotation.Factory

/**
 * Use case to fetch the user details.
 * @param repository - the repository to get the user details from.
 */
@Factory
internal class UserDetailsUseCase(private val repository: UserDetailsNewRepository) {

    /**
     * Entry point to get the user details from the repository.
     * @return BaseResult - the user details wrapped into a [BaseResult].
     */
    suspend operator fun invoke(): BaseResult<UserDetails, Nothing> {
        // Delegates with no mapping or error handling, so the repository's BaseResult, including
        // any failure, reaches the caller unchanged.
        return repository.fetchDetails()
    }
}

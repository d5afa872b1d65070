package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.api

import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.UserDetailsResponse

/**
 * Data source for the member's user details.
 */
internal interface UserDetailsRemoteDataSource {
    /**
     * Signals failure by throwing; the repository turns throws into error results.
     */
    suspend fun fetchDetails(): UserDetailsResponse
}

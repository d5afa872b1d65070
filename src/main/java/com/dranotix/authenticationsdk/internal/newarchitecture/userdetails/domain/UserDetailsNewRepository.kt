/*
 * Supplies UserDetails as a BaseResult whose error type is Nothing.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.domain

import com.dranotix.core.arch.domain.result.BaseResult

interface UserDetailsNewRepository {
    suspend fun fetchDetails(): BaseResult<UserDetails, Nothing>
}

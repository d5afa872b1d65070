package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Fetches the member details of the logged-in backends; [memberId] picks an Archtics member when
 * not empty.
 */
interface UserDetailsFetcher {
    suspend fun fetch(memberId: String): Either<Error, TMMemberInfo>
}

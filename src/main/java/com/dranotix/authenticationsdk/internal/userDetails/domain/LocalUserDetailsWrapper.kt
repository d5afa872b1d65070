package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import javax.inject.Inject

/**
 * The session ids the last user details call stored (null when none was received).
 */
interface LocalUserDetailsWrapper {
    val BID: String?
    val SID: String?
}

internal class LocalUserDetailsWrapperImpl @Inject constructor(
    private val repository: UserDetailsLocalRepository.Impl
) : LocalUserDetailsWrapper {

    override val BID: String?
        get() = repository.getString("USER_DETAILS_BID")

    override val SID: String?
        get() = repository.getString("USER_DETAILS_SID")
}

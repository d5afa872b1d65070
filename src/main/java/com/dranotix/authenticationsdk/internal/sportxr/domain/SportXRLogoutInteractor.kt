package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import javax.inject.Inject

/**
 * Ends the SportXR session; true when the server logout succeeded.
 */
internal interface SportXRLogoutInteractor {
    suspend fun logout(): Boolean

    class Impl @Inject constructor(
        private val repository: SportXRLogoutRepository
    ) : SportXRLogoutInteractor {
        override suspend fun logout(): Boolean = repository.logout()
    }
}

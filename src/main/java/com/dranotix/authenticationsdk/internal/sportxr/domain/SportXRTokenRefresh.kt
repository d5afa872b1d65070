/*
 * Refreshes the SportXR token through the refresh repository and saves any returned token under
 * the SportXR source before returning it. A null result is passed through, and nothing is saved.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import javax.inject.Inject

internal class SportXRTokenRefresh @Inject constructor(
    private val repository: SportXRRefreshRepository,
    private val authDataSaver: AuthDataSaver,
) {
    suspend fun refresh(): AuthToken? {
        return repository.refreshToken()?.also {
            authDataSaver.save(AuthSource.SPORTXR, it)
        }
    }
}

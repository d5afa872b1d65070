/*
 * Wraps AuthRepository so callers save a token by source alone, with the consumer key fixed at
 * construction.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

/**
 * Stores a backend's token under the SDK's consumer key.
 */
class AuthDataSaver @Inject constructor(
    private val authRepository: AuthRepository,
    private val consumerKey: String
) {
    fun save(source: AuthSource, authToken: AuthToken) {
        // The token is never null here, so this always writes and never takes the repository's
        // removal branch.
        authRepository.saveAuthTokenData(consumerKey, source, authToken)
    }
}

package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

/**
 * Removes the tokens stored under the SDK's consumer key (on logout).
 */
class AuthDataDeleter @Inject constructor(
    private val authRepository: AuthRepository,
    private val consumerKey: String
) {
    fun deleteAll() {
        authRepository.deleteAll(consumerKey)
    }
}

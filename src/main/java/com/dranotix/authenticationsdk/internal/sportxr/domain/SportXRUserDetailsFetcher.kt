/*
 * Reads the stored SportXR auth token for the injected API key and, only when it has a non-blank
 * access token, asks UserDetailsRepository for the details. The request uses one SPORTXR header
 * set that carries the token under SPORTXR's access token header key, together with the token's
 * hmac user id.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the member details with the stored SportXR token; an error when none is stored.
 */
internal class SportXRUserDetailsFetcher @Inject constructor(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @param:Qualifiers.ApiKey private val apiKey: String
) : UserDetailsFetcher {

    /**
     * Runs on Dispatchers.IO for the token read and the fetch. memberId is not used.
     */
    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> = withContext(Dispatchers.IO) {
        val token = authRepository.getAuthTokenData(apiKey, AuthSource.SPORTXR)
        val accessToken = token?.accessToken
        // A missing token, or an access token that is null, empty or whitespace-only, gives
        // Either.Error with a default Error and makes no request.
        if (token == null || accessToken.isNullOrBlank()) {
            return@withContext Either.Error(Error())
        }
        // The repository's Either is returned as it is.
        userDetailsRepository.fetchDetails(
            listOf(
                UserDetailsRepository.HeaderData(
                    backendType = UserDetailsRepository.HeaderData.BackendType.SPORTXR,
                    headersExtra = mapOf(AuthSource.SPORTXR.toAccessTokenHeaderKey() to accessToken),
                    hMacId = token.hmacUserId
                )
            )
        )
    }
}

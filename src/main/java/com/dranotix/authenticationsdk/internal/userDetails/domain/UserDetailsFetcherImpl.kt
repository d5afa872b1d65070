/*
 * Gathers the stored access tokens for the host, Archtics and MFX sources and turns each present
 * one into per-backend request header data. That list goes to the user details repository in one
 * call. If no source has a usable token, it returns an error without calling the repository. All
 * work runs on the IO dispatcher.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserDetailsFetcherImpl @Inject constructor(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey: String
) : UserDetailsFetcher {

    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> {
        // Token lookups and the repository call run off the caller's thread. Each
        // return@withContext yields the block's result as the result of fetch.
        return withContext(Dispatchers.IO) {
            // Each lookup uses the same injected API key. Any of the three may return null when
            // that source has no stored token, and the hmacUserId fields may be null too.
            val hostAuthTokenData: AuthToken? = authRepository.getAuthTokenData(apiKey, AuthSource.HOST)
            val archticsAuthTokenData: AuthToken? = authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)
            val microfluxAuthTokenData: AuthToken? = authRepository.getAuthTokenData(apiKey, AuthSource.MFX)
            val hostAuthToken = hostAuthTokenData?.accessToken
            val hostHmacUserId = hostAuthTokenData?.hmacUserId
            val archticsToken = archticsAuthTokenData?.accessToken
            val archticsHmacUserId = archticsAuthTokenData?.hmacUserId
            val mfxToken = microfluxAuthTokenData?.accessToken
            val microfluxHmacUserId = microfluxAuthTokenData?.hmacUserId

            // The error case needs all three tokens missing or blank. For example, with only an
            // Archtics token the method goes on with a one-entry list.
            if (hostAuthToken.isNullOrBlank()
                && mfxToken.isNullOrBlank()
                && archticsToken.isNullOrBlank()
            ) {
                // An Error with no arguments is returned, so callers learn only that no token was
                // available.
                return@withContext Either.Error(
                    Error()
                )
            }

            // The list gets one entry per non-null token, always in the order HOST, ARCHTICS,
            // MICROFLEX. Each entry carries its own backend-specific token header and hmac user
            // id.
            val backEndDataList = mutableListOf<UserDetailsRepository.HeaderData>().apply {
                hostAuthToken?.let {
                    add(
                        UserDetailsRepository.HeaderData(
                            backendType = UserDetailsRepository.HeaderData.BackendType.HOST,
                            headersExtra = mutableMapOf<String, String>().apply {
                                put(
                                    "Access-Token-Host",
                                    hostAuthToken
                                )
                            },
                            hMacId = hostHmacUserId
                        )
                    )
                }

                archticsToken?.let {
                    add(
                        UserDetailsRepository.HeaderData(
                            backendType = UserDetailsRepository.HeaderData.BackendType.ARCHTICS,
                            headersExtra = hashMapOf<String, String>().apply {
                                put(
                                    "Access-Token-Archtics",
                                    archticsToken
                                )

                                // Only the Archtics entry carries member-id, and only for a
                                // non-empty memberId. With "" it carries just the access token
                                // header.
                                if (memberId.isNotEmpty()) {
                                    put("member-id", memberId)
                                }
                            },
                            hMacId = archticsHmacUserId
                        )
                    )
                }

                mfxToken?.let {
                    add(
                        UserDetailsRepository.HeaderData(
                            backendType = UserDetailsRepository.HeaderData.BackendType.MICROFLEX,
                            headersExtra = mutableMapOf<String, String>().apply {
                                put(
                                    "Access-Token-MFX",
                                    mfxToken
                                )
                            },
                            hMacId = microfluxHmacUserId
                        )
                    )
                }
            }

            // The repository's Either is returned unchanged, so its success value or error reaches
            // the caller directly.
            return@withContext userDetailsRepository.fetchDetails(backEndDataList)
        }
    }
}

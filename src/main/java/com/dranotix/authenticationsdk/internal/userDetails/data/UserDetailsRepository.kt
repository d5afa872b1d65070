/*
 * Fetches a member's account details from several backends and merges them into one TMMemberInfo.
 * The caller passes one HeaderData per backend, and fetchDetails walks that list in order. For
 * each entry it calls fetchFromNetwork, which builds the request headers, calls the Service
 * endpoint and stores session ids taken from the response headers. Stored values written through
 * UserDetailsLocalRepository stay saved even when a later step throws and the whole call returns
 * an Error.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository.HeaderData.BackendType
import com.dranotix.core.utils.logger.TMLog

import javax.inject.Inject

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface UserDetailsRepository {

    /**
     * A failed or empty backend response does not fail the call; it only leaves that backend's
     * member null.
     */
    suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo>

    interface Service {
        @GET("member/account/details.json")
        suspend fun fetchDetails(@HeaderMap headers: Map<String, String>): Response<TMMemberInfo>
    }

    class UserDetailsRepoImpl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : UserDetailsRepository {

        override suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo> {
            try {
                // Each slot keeps only the last successful response of its type. sportXr is
                // overwritten by every successful response of any type, so with [HOST, SPORTXR] it
                // comes from the SPORTXR response, even if that response has no sportXRMember.
                var host: TMMemberInfo.HostMember? = null
                var archtics: TMMemberInfo.ArchticsMember? = null
                var sportXr: TMMemberInfo.SportXRMember? = null
                var mfxMember: TMMemberInfo.MfxMember? = null

                for (header in headers) {
                    when (header.backendType) {
                        BackendType.HOST -> {
                            fetchFromNetwork(header).getOrNull()?.let {
                                // copy stamps the request's hMacId onto the member, replacing any
                                // value from the response. If the response has no hostMember, host
                                // becomes null and discards an earlier HOST result.
                                host = it.hostMember?.copy(hMacId = header.hMacId)
                                sportXr = it.sportXRMember
                                // Each primary backend overwrites the same key, so the last
                                // successful HOST, ARCHTICS or MICROFLEX fetch carrying an id
                                // decides the stored id.
                                saveGlobalUserId(host?.globalUserId)
                            }
                        }
                        BackendType.ARCHTICS -> {
                            fetchFromNetwork(header).getOrNull()?.let {
                                archtics = it.archticsMember?.copy(hMacId = header.hMacId)
                                sportXr = it.sportXRMember
                                saveGlobalUserId(archtics?.globalUserId)
                            }
                        }
                        BackendType.MICROFLEX -> {
                            fetchFromNetwork(header).getOrNull()?.let {
                                mfxMember = it.mfxMember?.copy(hMacId = header.hMacId)
                                sportXr = it.sportXRMember
                                saveGlobalUserId(mfxMember?.globalUserId)
                            }
                        }
                        BackendType.SPORTXR -> {
                            fetchFromNetwork(header).getOrNull()?.let {
                                sportXr = it.sportXRMember
                            }
                        }
                    }
                }
                return Either.Data(
                    TMMemberInfo(
                        archtics,
                        host,
                        sportXr,
                        mfxMember
                    )
                )
            } catch (e: Throwable) {
                // The exception's details are dropped, and members already fetched are discarded.
                return Either.Error(Error())
            }
        }

        /** A member without a global user id leaves the stored id as it is. */
        private fun saveGlobalUserId(globalUserId: String?) {
            globalUserId?.let { id ->
                userDetailsLocalRepository.save("GLOBAl_USER_ID", id)
            }
        }

        private suspend fun fetchFromNetwork(
            headerData: HeaderData
        ): Either<Error, TMMemberInfo> {
            // Replace the tmx identification headers with the backend-specific extras
            val headers = headersBuilder.build(
                headerData.backendType.name,
                "",
                "",
                "",
                "",
                UserDetailsRepository::class.simpleName + "." + UserDetailsRepoImpl::class.simpleName
            ).apply {
                remove("x-tmx-client-id")
                remove("x-tmx-placement-id")
                remove("x-tmx-integrator-id")
                // Extras are added after the removals, so they override builder headers with the
                // same key and can re-add a removed header.
                putAll(headerData.headersExtra)
            }

            val response = service.fetchDetails(headers)

            // 401 is checked before the body and is the only status reported with its own code.
            // Retrofit gives a null body for other failing statuses, so those reach the generic
            // Error at the end.
            if (response.code() == 401) {
                return Either.Error(Error(401, "Unauthorized"))
            }

            response.body()?.let {
                // Session ids are saved only when a body arrived. A missing header leaves the
                // previously stored id in place.
                val sid = response.headers().get("X-TM-SESSION-SID")
                val bid = response.headers().get("X-TM-SESSION-BID")
                TMLog.CompositeLogger.i(TAG, "SID received: ${sid != null} + BID received: ${bid != null}")
                sid?.let { headerId ->
                    userDetailsLocalRepository.save("USER_DETAILS_SID", headerId)
                }
                bid?.let { headerId ->
                    userDetailsLocalRepository.save("USER_DETAILS_BID", headerId)
                }
                return Either.Data(it)
            }


            return Either.Error(Error())
        }

        companion object {
            private const val TAG = "UserDetailsRepository"
        }
    }

    /**
     * hMacId may be null, and it is still copied onto the member.
     */
    data class HeaderData(
        val backendType: BackendType,
        val headersExtra: Map<String, String>,
        val hMacId: String?
    ) {
        enum class BackendType {
            HOST,
            ARCHTICS,
            MICROFLEX,
            SPORTXR
        }
    }
}

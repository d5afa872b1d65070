/*
 * Fetches the Apigee configuration through a Retrofit-created ApigeeService and attaches headers
 * from HeadersBuilder. Any failure becomes a logged warning and a null result, so callers must
 * handle null.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.core.utils.logger.TMLog
import javax.inject.Inject
import retrofit2.Retrofit

internal class ApigeeConfigurationRepository @Inject constructor(
    private val retrofit: Retrofit,
    private val headersBuilder: HeadersBuilder
) : ConfigurationRepository {

    override suspend fun fetchConfiguration(
        apigeePath: String,
        apiKey: String
    ): ApigeeService.ApigeeResponse? {
        return try {
            val apigeeService = retrofit.create(ApigeeService::class.java)
            val headers: Map<String, String> = headersBuilder.build(
                language = "",
                sessionBid = "",
                integratorId = TAG
            )
            apigeeService.getApigeeKeys(headers, apigeePath, apiKey)
        } catch (e: Exception) {
            // An exception from creating the service, building the headers or making the call
            // itself is caught here, logged under TAG, and reported as null.
            TMLog.w(TAG, e)
            null
        }
    }

    companion object {
        private const val TAG = "ApigeeConfigurationRepository"
    }
}

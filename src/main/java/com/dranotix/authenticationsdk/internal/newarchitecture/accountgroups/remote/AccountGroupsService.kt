package com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.api.AccountGroupsRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups.data.response.AccountGroupsResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

import org.koin.core.annotation.Factory

/**
 * Remote data source responsible for orchestrating account groups API calls.
 */
@Factory
internal class AccountGroupsService(
    private val client: HttpClient,
) : AccountGroupsRemoteDataSource {

    /**
     * Retrieves the account groups using an authenticated request.
     *
     * @return The account groups response payload when the request succeeds.
     */
    override suspend fun getAccountGroups(): AccountGroupsResponse =
        client.get {
            // body() takes its type from the declared return type, so changing that type changes
            // what the payload is decoded into.
            url(ACCOUNT_GROUPS_PATH)
        }.body()

    /**
     * Annotation-free const keeps the path a compile-time value, private to this service.
     */
    private companion object {
        /**
         * Relative path for the account groups endpoint, appended to the base URL configured on the [HttpClient].
         */
        const val ACCOUNT_GROUPS_PATH = "member/account/groups.json"
    }
}

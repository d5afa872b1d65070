/*
 * Fetches the member account details with a GET on a relative path through the injected Ktor
 * client, and deserializes the response body into UserDetailsResponse to fulfil the remote data
 * source contract.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.api.UserDetailsRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.userdetails.data.response.UserDetailsResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

import org.koin.core.annotation.Factory

@Factory
internal class UserDetailsService(
    private val client: HttpClient
) : UserDetailsRemoteDataSource {

    private companion object {
        private const val DETAILS_PATH = "member/account/details.json"
    }

    /**
     * No exception is caught here, so network and deserialization failures reach the caller.
     */
    override suspend fun fetchDetails(): UserDetailsResponse {
        return client.get {
            url(DETAILS_PATH)
        }.body<UserDetailsResponse>()
    }
}

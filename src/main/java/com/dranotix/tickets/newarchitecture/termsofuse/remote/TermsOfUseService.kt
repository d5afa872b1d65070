/*
 * Fetches and accepts terms of use over HTTP with the injected Ktor client, acting as the remote
 * data source; both paths are relative to the client's configured base.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.remote

import com.dranotix.tickets.newarchitecture.termsofuse.data.ApiTermsOfUse
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import org.koin.core.annotation.Factory

@Factory
internal class TermsOfUseService(private val client: HttpClient) : TermsOfUseRemoteDataSource {

    /**
     * The response body is deserialized into ApiTermsOfUse by the client.
     */
    override suspend fun loadTermsOfUse(): ApiTermsOfUse = client.get(
        "v1/member/account/termsOfUse.json",
    ).body()

    /**
     * The response is not read, and the version goes into the query string as given.
     */
    override suspend fun acceptTermsOfUse(version: String) {
        client.post(
            "v1/member/account/termsOfUse/accept?version=$version",
        )
    }
}

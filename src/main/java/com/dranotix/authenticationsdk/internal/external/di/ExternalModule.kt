/*
 * Constructs the concrete external data source and repository, returning them as their interface
 * types so callers depend only on those abstractions.
 */
package com.dranotix.authenticationsdk.internal.external.di

import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.ExternalNetworkDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.external.domain.ExternalRepositoryImpl
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

internal class ExternalModule {
    /**
     * Each call creates a new network data source and passes the API key and app name straight
     * into it.
     */
    fun provideExternalDataSource(client: HttpClient, json: Json, apiKey: String, appName: String): ExternalDataSource =
        ExternalNetworkDataSource(
            client = client,
            json = json,
            apiKey = apiKey,
            appName = appName
        )

    /**
     * Returns a new implementation on each call, wiring in the given data source and saver without
     * caching.
     */
    fun provideExternalRepository(
        externalDataSource: ExternalDataSource,
        authDataSaver: AuthDataSaver
    ): ExternalRepository =
        ExternalRepositoryImpl(
            externalDataSource = externalDataSource,
            authDataSaver = authDataSaver,
        )
}

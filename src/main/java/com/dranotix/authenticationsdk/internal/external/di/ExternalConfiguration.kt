/*
 * Builds the external repository by taking the unauthenticated HTTP client and the Json instance
 * from the SDK's Koin container, wrapping them in a network data source with the API key and app
 * name, and pairing that source with an auth saver bound to the same API key.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.internal.configuration.domain.appName
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named

class ExternalConfiguration {
    private lateinit var authDataSaver: AuthDataSaver
    private lateinit var externalDataSource: ExternalDataSource
    /**
     * Lateinit, so it is only usable after configure has run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var externalRepository: ExternalRepository
    private val module = ExternalModule()

    /**
     * The Koin context must already hold an HttpClient qualified "unauthenticated" and a Json,
     * because both are fetched here at once; a repeat call replaces all three fields.
     */
    fun configure(context: Context, apiKey: String, authRepository: AuthRepository) {
        //Configure external
        val unauthenticatedHttpClient: HttpClient =
            AuthSdkKoinContext.koin.get(
                qualifier = named("unauthenticated"),
            )
        val json: Json = AuthSdkKoinContext.koin.get<Json>()
        externalDataSource = module.provideExternalDataSource(unauthenticatedHttpClient, json, apiKey, context.appName())
        authDataSaver = AuthDataSaver(authRepository, apiKey)
        // Built last because it needs both the data source and the saver assigned above.
        externalRepository = module.provideExternalRepository(externalDataSource, authDataSaver)
    }
}

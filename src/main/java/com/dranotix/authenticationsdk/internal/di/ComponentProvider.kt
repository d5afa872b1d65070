/*
 * Builds the Dagger root graph once the client configuration is known and publishes it for later
 * lookup by key. provides picks the SportXR graph when the configuration has SportXR settings,
 * else the modern accounts graph. Both graphs get the same retrofit, key, device id, environment,
 * colours and app name, and only the SportXR graph also gets a base URL. The result is stored in
 * SingletonComponentProvider.componentsMap under the api key and under each non-null Host,
 * Archtics and Microflex consumer key, so all these keys reach one graph.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.configuration.domain.appName
import retrofit2.Retrofit

/**
 * Builds the root component of the configured login kind (SportXR when the configuration has
 * SportXR settings, else modern accounts) and registers it in [SingletonComponentProvider] under
 * the api key and the modern accounts consumer keys.
 */
internal class ComponentProvider(
    private val config: TMApigeeConfig,
    private val tokenProviderRetrofit: Retrofit,
    private val context: Context
) {
    fun provides(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ): ParentComponent {
        // Both graphs are given the application context, whatever context this provider was
        // created with.
        val applicationContext = context.applicationContext
        val component: ParentComponent = if (config.sportXR != null) {
            DaggerSportXRComponent.builder()
                .retrofit(tokenProviderRetrofit)
                .consumerKey(apiKey)
                .uniqueId(uniqueId)
                .environment(environment)
                .applicationContext(applicationContext)
                .colors(colors)
                .appName(context.appName())
                .baseUrl(SPORTXR_BASE_URL)
                .build()
        } else {
            DaggerModernAccountsComponent.builder()
                .retrofit(tokenProviderRetrofit)
                .consumerKey(apiKey)
                .uniqueId(uniqueId)
                .applicationContext(applicationContext)
                .environment(environment)
                .colors(colors)
                .appName(context.appName())
                .build()
        }
        // Storing under a key that is already present replaces the earlier graph for that key.
        SingletonComponentProvider.componentsMap[apiKey] = component
        config.modernAccounts?.let { modernAccounts ->
            listOfNotNull(modernAccounts.host, modernAccounts.archtics, modernAccounts.mfx)
                .mapNotNull { it.consumerKey }
                .forEach { SingletonComponentProvider.componentsMap[it] = component }
        }
        return component
    }

    private companion object {
        /** The SportXR identity server; the configuration does not name one. */
        const val SPORTXR_BASE_URL = "https://identity.sportxr.example/"
    }
}

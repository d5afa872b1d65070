/*
 * Configures the SDK in one suspending pass. build reports a started state, loads the dependency
 * graph and fetches the remote configuration through a new Retrofit client. It then either reports
 * failure or registers the components. configureComponents derives a second client that carries
 * the configuration and a token authenticator, and that authenticator's refresh token wrapper is
 * filled in only after the components exist. The graph lookups here only work after loadModules
 * has run.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dranotix.authenticationsdk.internal.di.ComponentProvider
import com.dranotix.authenticationsdk.internal.di.RefreshTokenWrapperProvider
import com.dranotix.authenticationsdk.internal.login.domain.AuthenticatorProvider
import kotlin.Result

/**
 * Handles the TMAuthentication configuration process.
 */
internal class BuilderDelegate {
    /**
     * Resolved when the delegate is constructed, before build loads any modules, so the graph must
     * already provide a LoginStateManager at that point.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    internal suspend fun build(context: Context, environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion, builder: TMAuthentication.Builder): Result<TMApigeeConfig> {
        loginStateManager.setCurrentState(ServiceLoginState.SERVICE_CONFIGURATION_STARTED)
        // Must come before every koin.get in this method, since the UniqueIdGenerator and the
        // Moshi used by createRetrofitClient come from the graph this call fills.
        AuthSdkKoinContext.loadModules(
            context = context,
            environment = environment,
            region = region,
            apiKey = builder.apiKey,
            appName = context.appName()
        )

        // One id is used both for the request headers and for the registered components, so both
        // see the same value.
        val uniqueId: String = AuthSdkKoinContext.koin.get<UniqueIdGenerator>().uniqueId
        val retrofitClient = createRetrofitClient(builder)
        val tmApigeeConfig = fetchConfig(context, builder, retrofitClient, uniqueId)

        // Null means the fetch produced no configuration; the state gets an Error and the Result
        // gets an IllegalStateException, both with the same localized text.
        if (tmApigeeConfig == null) {
            val errorMsg = context.getString(R.string.auth_sdk_error_config_failed)
            loginStateManager.setCurrentState(ServiceLoginState.SERVICE_CONFIGURATION_FAILED, error = Error(message = errorMsg))
            return Result.failure(IllegalStateException(errorMsg))
        } else {
            configureComponents(context, tmApigeeConfig, retrofitClient, builder, uniqueId)
            // configureComponents has already reported SERVICE_CONFIGURED by now, so observers see
            // that state before this one.
            loginStateManager.setCurrentState(ServiceLoginState.SERVICE_CONFIGURATION_COMPLETED)
            return Result.success(tmApigeeConfig)
        }
    }

    private fun createRetrofitClient(builder: TMAuthentication.Builder): RetrofitClient {
        // The graph's Moshi reads the response classes whose generated adapters this build lacks.
        return RetrofitClient.Builder()
            .moshi(AuthSdkKoinContext.koin.get())
            .environment(builder.environment)
            .region(builder.region)
            .build()
    }

    private suspend fun fetchConfig(context: Context, builder: TMAuthentication.Builder, retrofitClient: RetrofitClient, uniqueId: String): TMApigeeConfig? {
        val appName = context.appName()

        val headersBuilder = HeadersBuilder(uniqueId, builder.apiKey, appName)

        val clientConfigurationProvider =
            ClientConfigurationFetcher(
                apiKey = builder.apiKey,
                environment = builder.environment,
                region = builder.region,
                configurationRepository = ApigeeConfigurationRepository(
                    retrofitClient.getRetrofit(context),
                    headersBuilder = headersBuilder
                ),
                apigeePathBuilder = ApigeePathBuilder()
            )

        // The override runs only on a non-null configuration; a null result passes straight
        // through to build.
        return clientConfigurationProvider.fetchConfiguration()?.run {
            localOverrideOnDebug(context)
        }
    }

    private suspend fun configureComponents(context: Context, tmApigeeConfig: TMApigeeConfig, retrofitClient: RetrofitClient, builder: TMAuthentication.Builder, uniqueId: String) {
        // The whole component setup, including the final state report, runs on Dispatchers.IO, and
        // build resumes once it finishes.
        withContext(Dispatchers.IO) {
            // The authenticator needs the refresh token wrapper, which only exists once the
            // components are provided, so it is handed over through a container
            val refreshTokenContainer = RefreshTokenContainer()
            val authenticatorProvider = AuthenticatorProvider(tmApigeeConfig, refreshTokenContainer)
            // The token client is derived from the base client with the fetched configuration and
            // the authenticator attached; the base client itself is the one fetchConfig used.
            val refreshTokenRetrofitClient =
                retrofitClient.newBuilder().configuration(tmApigeeConfig).authenticator(
                    authenticatorProvider.authenticator
                ).build()

            val tokenRetrofit = refreshTokenRetrofitClient.getRetrofit(context, false)

            val koinComponentProvider = ComponentProvider(
                config = tmApigeeConfig,
                tokenProviderRetrofit = tokenRetrofit,
                context = context
            )


            koinComponentProvider
                .provides(
                    builder.apiKey,
                    uniqueId,
                    builder.environment,
                    builder.colors
                ).run {
                    // The cast requires provides to return a RefreshTokenWrapperProvider;
                    // assigning here gives its wrapper to the authenticator, which holds the same
                    // container.
                    refreshTokenContainer.refreshTokenWrapper = (this as RefreshTokenWrapperProvider).refreshTokenWrapper
                    injectAuthenticationBuilder(builder)
                }

            // CONFIGURATION FLOW COMPLETED
            loginStateManager.setCurrentState(ServiceLoginState.SERVICE_CONFIGURED)
        }
    }

}

/**
 * Resolves the label of the app's own package through the package manager; it serves as the app
 * name for the modules and the request headers.
 */
fun Context.appName(): String =
    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()

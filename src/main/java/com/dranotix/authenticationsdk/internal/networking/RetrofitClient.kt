/*
 * Builds Retrofit instances from a set of network settings held in an immutable client. Values are
 * gathered in Builder, defaulting to Production, US, a plain Moshi and no authenticator, and
 * build() copies them into RetrofitClient. getRetrofit maps environment and region to a base URL
 * with UrlMapper. It then derives an OkHttp client from the shared OkHttpSingleton, adding the
 * cache interceptors and the authenticator, and attaches a Moshi converter. newBuilder lets a
 * caller derive a changed copy without altering this instance.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Authenticator
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitClient(builder: Builder) {

    internal val environment = builder.environment
    internal val region = builder.region
    internal val moshi = builder.moshi
    internal val configuration = builder.configuration
    internal val authenticator = builder.authenticator
    internal val coroutineScope = builder.coroutineScope

    /**
     * Each call builds a new client and Retrofit. shouldCache is passed only to
     * NetworkCacheInterceptor, while OfflineCacheInterceptor is always added.
     */
    fun getRetrofit(context: Context, shouldCache: Boolean = true): Retrofit {
        val baseUrl = UrlMapper().toUrl(environment, region)
        val okHttpClientSingleton = OkHttpSingleton.provideOkHttpClient(context)
        // OkHttp's newBuilder shares the singleton's connection pool and dispatcher. The network
        // interceptor sees only responses from the server, while the application interceptor runs
        // once per call, including cache hits.
        val client = okHttpClientSingleton.newBuilder()
                .addNetworkInterceptor(NetworkCacheInterceptor(shouldCache))
                .addInterceptor(OfflineCacheInterceptor(context))
                .authenticator(authenticator)
                .build()
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

    }

    /**
     * Copies the six settings this client holds into a fresh Builder, so overriding one (e.g.
     * region) keeps the others.
     */
    fun newBuilder(): Builder = Builder(this)

    class Builder {

        internal var retrofit: Retrofit =
                Retrofit.Builder().baseUrl("https://app.dranotix.com/").build()
        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
        internal var moshi: Moshi = Moshi.Builder().build()
        internal var configuration: TMApigeeConfig? = null
        // The default makes no follow-up request, so a 401 response is returned to the caller.
        internal var authenticator: Authenticator = Authenticator.NONE
        // SupervisorJob keeps a failed child coroutine from cancelling its siblings; work runs on
        // the IO dispatcher.
        internal var coroutineScope: CoroutineScope =
                CoroutineScope(SupervisorJob() + Dispatchers.IO)

        internal constructor()

        internal constructor(retrofitClient: RetrofitClient) : this() {
            this.environment = retrofitClient.environment
            this.region = retrofitClient.region
            this.moshi = retrofitClient.moshi
            this.configuration = retrofitClient.configuration
            this.authenticator = retrofitClient.authenticator
            this.coroutineScope = retrofitClient.coroutineScope
        }

        fun environment(environment: TMXDeploymentEnvironment) =
                apply { this.environment = environment }

        fun region(deploymentRegion: TMXDeploymentRegion) =
                apply { this.region = deploymentRegion }

        fun moshi(moshi: Moshi) =
                apply { this.moshi = moshi }

        fun configuration(configuration: TMApigeeConfig) =
                apply { this.configuration = configuration }

        fun authenticator(authenticator: Authenticator) =
                apply { this.authenticator = authenticator }

        // Values are read once at construction, so changing the builder afterwards does not affect
        // clients already built.
        fun build() = RetrofitClient(this)
    }

}

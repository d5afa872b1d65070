/*
 * Builds Retrofit instances for a base URL in three ways: Moshi with a coroutine call adapter over
 * a client with logging plus caller interceptors; Gson over a client with one interceptor and an
 * authenticator; or Gson over a bare client. The list overload runs through createRetrofitClient,
 * then getOkHttpClient, then addInterceptors. Each call builds a fresh OkHttp client, and the
 * object keeps no state between calls.
 */
package com.dranotix.android.shared.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object Retrofit {
    private const val TIMEOUT_IN_SECONDS = 30L

    /**
     * Adds Moshi and the coroutine call adapter, which the other overloads lack. A null list still
     * adds request line logging.
     */
    fun getRetrofitBuilder(baseUrl: String, interceptorsList: List<Interceptor>? = null) = createRetrofitClient(baseUrl, interceptorsList)

    /**
     * OkHttp calls the authenticator when a response comes back 401, so it can retry with
     * credentials; this client has no logging interceptor.
     */
    fun getRetrofitBuilder(baseUrl: String, interceptor: Interceptor, authenticator: Authenticator) : retrofit2.Retrofit{
        val builder = getOkHttpClientBuilder()
        builder.addInterceptor(interceptor)
        builder.authenticator(authenticator)
        val client = builder.build()
        return retrofit2.Retrofit
                .Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    /**
     * The client gets no interceptors or authenticator, so requests made through it are not
     * logged.
     */
    fun getRetrofitBuilder(baseUrl: String) : retrofit2.Retrofit{
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        val client = getOkHttpClientBuilder().build()
        return retrofit2.Retrofit
                .Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    /**
     * The coroutine call adapter lets service methods return Deferred, and Moshi converts the
     * request and response bodies.
     */
    private fun createRetrofitClient(baseUrl: String, interceptorsList: List<Interceptor>?): retrofit2.Retrofit =
        retrofit2.Retrofit
            .Builder()
            .client(getOkHttpClient(interceptorsList))
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()

    /**
     * Interceptors must be added to the builder before build, because a built OkHttpClient cannot
     * be changed.
     */
    private fun getOkHttpClient(interceptorsList: List<Interceptor>?): OkHttpClient {
        val builder = getOkHttpClientBuilder()
        addInterceptors(builder, interceptorsList)
        return builder.build()
    }

    /**
     * Each call starts from a new default OkHttpClient, so clients from separate calls share no
     * connection pool or dispatcher.
     */
    private fun getOkHttpClientBuilder() = OkHttpClient().newBuilder()

    /**
     * Logging is added first, so it sees requests before caller interceptors change them. It logs
     * request and response lines only, without headers or bodies.
     */
    private fun addInterceptors(builder: OkHttpClient.Builder, interceptorsList: List<Interceptor>?) {
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        builder.addInterceptor(loggingInterceptor)
        // Caller interceptors run in list order, after logging.
        interceptorsList?.forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }
    }
}

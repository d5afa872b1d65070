/*
 * Builds Retrofit clients that all share one setup: 30-second timeouts, full body logging with
 * credential headers redacted, empty-body substitution, Moshi JSON parsing and a coroutine call
 * adapter. The ticketing client starts on the default host and is rebuilt by getTmxApi when a
 * different country code arrives. The eligibility client is built once for its own host and never
 * changes.
 */
package com.dranotix.mobile.fansell.data.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiFactory {

    private const val TIMEOUT_IN_SECONDS = 30L

    /**
     * Starts on the default host, which matches the initial currentCountry of us.
     */
    var tmxApi: TmxApi  = retrofit("https://app.dranotix.com").create(TmxApi::class.java)

    private val eligibilityApi: EligibilityApi  = retrofit("https://my.dranotix.com").create(EligibilityApi::class.java)

    /**
     * Country the current tmxApi was built for, compared on each getTmxApi call.
     */
    private var currentCountry: String = "us"

    // Rebuilds the API client only when the selected country changes
    fun getTmxApi(selectedCountry: String): TmxApi {
        // A repeated code reuses the existing client; e.g. us then au rebuilds once, and a second
        // au returns that same instance.
        if (currentCountry != selectedCountry) {
            // Any code other than au or nz, including us, maps to the default host.
            val baseUrl = when (selectedCountry) {
                "au" -> "https://app.dranotix.com.au"
                "nz" -> "https://app.ticketmaster.co.nz"
                else -> "https://app.dranotix.com"
            }
            currentCountry = selectedCountry
            tmxApi = retrofit(baseUrl).create(TmxApi::class.java)
        }
        return tmxApi
    }

    fun retrofit(baseUrl: String): Retrofit {
        val logging = HttpLoggingInterceptor()
        // BODY logs full bodies; the redacted headers carry the API key, access token and email.
        logging.level = HttpLoggingInterceptor.Level.BODY
        logging.redactHeader("Access-Token-Host")
        logging.redactHeader("X-API-Key")
        logging.redactHeader("X-Tmx-Email-Host")
        // The Kotlin reflection adapter goes last, so Moshi's built-in adapters take precedence.
        val moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()
        return Retrofit.Builder()
                .client(OkHttpClient()
                        .newBuilder()
                        .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .addInterceptor(EmptyResponseInterceptor())
                        .build())
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
    }

    fun getEligibilityApi(): EligibilityApi {
        return eligibilityApi
    }

}

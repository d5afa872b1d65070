/*
 * Both properties are lazy, so nothing is built until appSettingApi is first read, which in turn
 * builds client; each is then kept for the provider's life.
 */
package com.dranotix.voltron

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app-settings API on first use, on the host that AwsEndPointerHelper gives for the
 * Aws unit's endpoint.
 */
internal class AwsApiProvider {

    val appSettingApi: AppSettingApi by lazy {
        Retrofit.Builder()
            .baseUrl(AwsEndPointerHelper.getEndpoint())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .build()
            .create(AppSettingApi::class.java)
    }

    private val client: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor()
        // The logging level is read once, when the client is built; later changes to the config's
        // logging flag do not reach this client.
        logging.setLevel(
            if (Voltron.getConfig().isLoggingEnabled) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        )
        OkHttpProvider.getInstance().defaultOkhttpClient.newBuilder()
            .addInterceptor(logging)
            .build()
    }
}

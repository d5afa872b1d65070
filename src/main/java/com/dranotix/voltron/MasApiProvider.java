/*
 * Lazily builds a Retrofit MasApi on first request and keeps it, along with the OkHttp client,
 * disk cache and Gson converter it depends on. getMasApi takes the base URL from
 * MasEndpointHelper, the client from getMasClient and the converter from getConverter.
 * getMasClient derives from the shared default client and adds the cache and two interceptors.
 */
package com.dranotix.voltron;

import android.content.Context;

import java.io.File;


import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MasApiProvider {
    private MasApi masApi;
    private OkHttpClient masClient;
    private GsonConverterFactory gsonConverterFactory;

    private Cache httpCache;
    private final static String CACHE_DIRECTORY = "voltron-oauth";
    /**
     * Maximum size in bytes, about 2 MB, for the response cache under the app cache directory.
     */
    private final static int CACHE_SIZE = 2000000;

    public MasApi getMasApi() {
        if (masApi == null) {
            masApi = new Retrofit.Builder()
                    .baseUrl(MasEndpointHelper.getMasEndpoint())
                    .client(getMasClient())
                    .addConverterFactory(getConverter())
                    .build()
                    .create(MasApi.class);
        }
        return masApi;
    }

    /**
     * Protected, so a subclass can supply a different client that getMasApi will then use.
     */
    protected OkHttpClient getMasClient() {
        if (masClient == null) {
            // newBuilder shares the default client's connection pool and dispatcher while letting
            // this client add its own cache and interceptors.
            OkHttpClient.Builder clientBuilder = OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Fixed when the client is first built; later logging config changes do not reach it.
            loggingInterceptor.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // Application interceptors run in the order added, so the logger sees each request
            // before MasClientInterceptor handles it.
            masClient = clientBuilder
                    .cache(getHttpCache())
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new MasClientInterceptor())
                    .build();
        }
        return masClient;
    }

    private Cache getHttpCache() {
        if (httpCache == null) {
            // Needs Voltron's app context to be available before the first client build.
            Context appContext = Voltron.getAppContext();
            httpCache = new Cache(new File(appContext.getCacheDir(), CACHE_DIRECTORY), CACHE_SIZE);
        }
        return httpCache;
    }

    private GsonConverterFactory getConverter() {
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getGson());
        }
        return gsonConverterFactory;
    }
}

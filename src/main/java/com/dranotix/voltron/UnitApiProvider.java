package com.dranotix.voltron;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a unit's Retrofit API on its base URL, with the shared OkHttp client, body logging when
 * Voltron's logging is on, and Voltron's Gson. Each unit keeps the API it got.
 */
final class UnitApiProvider {

    private UnitApiProvider() {
    }

    static <T> T create(String baseUrl, Class<T> apiClass) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(Voltron.getConfig().isLoggingEnabled()
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder()
                .addInterceptor(logging)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .build()
                .create(apiClass);
    }
}

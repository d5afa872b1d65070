/*
 * Builds and caches the Retrofit ReggieApi, its OkHttp client and its Gson converter on first use,
 * then returns the same instances. The client is derived from the shared default OkHttp client,
 * with a body logger and ReggieClientInterceptor added.
 */
package com.dranotix.voltron;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ReggieApiProvider {

  private ReggieApi apiService;
  private OkHttpClient client;
  private GsonConverterFactory gsonConverterFactory;

  /**
   * Provides ReggieApi which encapsulates the calls made to the reggie endpoints
   *
   * @return the ReggieApi instance
   */
  public ReggieApi getReggieApi() {
    if (apiService == null) {
      // The base URL is read only on the first call, so later endpoint changes do not reach the
      // cached service.
      apiService = new Retrofit.Builder()
              .baseUrl(ReggieEndpointHelper.getEndpoint())
              .client(getClient())
              .addConverterFactory(getConverter())
              .build()
              .create(ReggieApi.class);
    }

    return apiService;
  }

  protected OkHttpClient getClient() {
    if (client == null) {
      // newBuilder keeps the default client's connection pool and dispatcher while adding
      // interceptors only to this copy.
      final OkHttpClient.Builder okHttpBuilder =
          OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder();

      HttpLoggingInterceptor reggieLogger = new HttpLoggingInterceptor();
      // The logging flag is read once, when the client is first built.
      reggieLogger.setLevel(Voltron.getConfig().isLoggingEnabled() ?
          HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
      okHttpBuilder.addInterceptor(reggieLogger);
      // Interceptors run in the order they are added, so the logger sees each request before the
      // api-key parameter is appended.
      okHttpBuilder.addInterceptor(new ReggieClientInterceptor());
      client = okHttpBuilder.build();
    }

    return client;
  }

  private GsonConverterFactory getConverter() {
    if (gsonConverterFactory == null) {
      gsonConverterFactory =
              GsonConverterFactory.create(GsonProvider.getGson());
    }

    return gsonConverterFactory;
  }
}

/*
 * Lazily builds the Retrofit TapApi for the Tap endpoint and reuses it, along with its Gson
 * converter and OkHttp client. Each getter creates its object on the first call and returns the
 * stored instance after that. The client depends on the authentication type. Type 1 adds a disk
 * cache, Tap interceptors and optional body logging. Every other value uses the TrustClient
 * override of the default client.
 */
package com.dranotix.voltron;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class ApiProvider {

  private static final String CACHE_DIRECTORY = "lksdfi7783lhjkadf90";
  /**
   * The response cache lives in a subdirectory of java.io.tmpdir and is capped at 5,000,000 bytes.
   */
  private static final int CACHE_SIZE = 5000000;
  private TapApi tapApi;
  private OkHttpClient tapClient;
  private GsonConverterFactory gsonConverterFactory;

  TapApi getTapApi() {
    if (tapApi == null) {
      tapApi = new Retrofit.Builder().baseUrl(EndpointHelper.getTapEndpoint())
          .addConverterFactory(getConverter())
          .client(getTapClient())
          .build()
          .create(TapApi.class);
    }
    return tapApi;
  }

  protected OkHttpClient getTapClient() {
    if (tapClient == null) {
      final OkHttpClient okHttpClient = OkHttpProvider.getInstance().getDefaultOkhttpClient();
      switch (Ticketmaster.getInstance().getAuthenticationType()) {
        case 0:
          tapClient = TrustClient.getInstance().overrideDefaultOkHttpClient(okHttpClient);
          break;
        case 1:
          HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
          // Full request and response bodies are logged only when the config enables logging;
          // otherwise logging is off.
          logging.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
          // Application interceptors run in the order they are added. CacheInterceptor is a
          // network interceptor, so it sees only responses that really come from the network. If
          // getCache returned null, the client is built without a cache.
          tapClient = okHttpClient.newBuilder()
              .cache(getCache())
              .addInterceptor(new TapUWDInterceptor())
              .addInterceptor(logging)
              .addInterceptor(new OfflineCacheInterceptor())
              .addNetworkInterceptor(new CacheInterceptor()).build();
          break;
        default:
          tapClient = TrustClient.getInstance().overrideDefaultOkHttpClient(okHttpClient);
          break;
      }
    }
    return tapClient;
  }

  private GsonConverterFactory getConverter() {
    if (gsonConverterFactory == null) {
      gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getGson());
    }
    return gsonConverterFactory;
  }

  /**
   * Returns null when the cache cannot be created, so the client still works without caching.
   */
  private Cache getCache() {
    Cache cache = null;
    try {
      cache = new Cache(new File(System.getProperty("java.io.tmpdir"), CACHE_DIRECTORY), CACHE_SIZE);
    } catch (Exception ignored) {
      // Cannot use cache, do nothing, Tap will fall back to making a regular network request.
    }
    return cache;
  }
}

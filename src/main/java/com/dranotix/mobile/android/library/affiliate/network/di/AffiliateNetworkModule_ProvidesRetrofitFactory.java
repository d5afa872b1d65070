/*
 * Dagger factory that feeds an OkHttpClient from its provider into
 * AffiliateNetworkModule.providesRetrofit. Its output type is what the AffiliateService factory
 * asks its provider for.
 */
package com.dranotix.mobile.android.library.affiliate.network.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AffiliateNetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final AffiliateNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AffiliateNetworkModule_ProvidesRetrofitFactory(AffiliateNetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient provider is resolved on each get, before the module method runs, so a
    // failure in building the client surfaces here.
    return providesRetrofit(module, okHttpClientProvider.get());
  }

  public static AffiliateNetworkModule_ProvidesRetrofitFactory create(AffiliateNetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new AffiliateNetworkModule_ProvidesRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit providesRetrofit(AffiliateNetworkModule instance, OkHttpClient okHttpClient) {
    // A null result from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofit(okHttpClient));
  }
}

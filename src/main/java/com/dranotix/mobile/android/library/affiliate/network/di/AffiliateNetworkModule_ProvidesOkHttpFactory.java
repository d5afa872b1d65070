/*
 * Dagger factory for the OkHttpClient of AffiliateNetworkModule. It is the middle of the chain
 * MarketConfig, OkHttpClient, Retrofit, AffiliateService, which the affiliate factories form
 * through their provider types. get resolves the MarketConfig and hands it to the null-checked
 * static providesOkHttp.
 */
package com.dranotix.mobile.android.library.affiliate.network.di;

import com.dranotix.mobile.android.library.affiliate.network.MarketConfig;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AffiliateNetworkModule_ProvidesOkHttpFactory implements Factory<OkHttpClient> {
  private final AffiliateNetworkModule module;

  private final Provider<MarketConfig> marketConfigProvider;

  private AffiliateNetworkModule_ProvidesOkHttpFactory(AffiliateNetworkModule module, Provider<MarketConfig> marketConfigProvider) {
    this.module = module;
    this.marketConfigProvider = marketConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // No caching: each call resolves a MarketConfig and runs the module method again, so any reuse
    // of a client is up to the module.
    return providesOkHttp(module, marketConfigProvider.get());
  }

  public static AffiliateNetworkModule_ProvidesOkHttpFactory create(AffiliateNetworkModule module, Provider<MarketConfig> marketConfigProvider) {
    return new AffiliateNetworkModule_ProvidesOkHttpFactory(module, marketConfigProvider);
  }

  public static OkHttpClient providesOkHttp(AffiliateNetworkModule instance, MarketConfig marketConfig) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttp(marketConfig));
  }
}

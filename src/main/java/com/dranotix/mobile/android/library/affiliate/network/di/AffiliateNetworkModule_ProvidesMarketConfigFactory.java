/*
 * Dagger factory with no dependencies: each get calls AffiliateNetworkModule.providesMarketConfig
 * through the static helper and returns its non-null result. The OkHttp factory takes a provider
 * of this same MarketConfig type.
 */
package com.dranotix.mobile.android.library.affiliate.network.di;

import com.dranotix.mobile.android.library.affiliate.network.MarketConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AffiliateNetworkModule_ProvidesMarketConfigFactory implements Factory<MarketConfig> {
  private final AffiliateNetworkModule module;

  private AffiliateNetworkModule_ProvidesMarketConfigFactory(AffiliateNetworkModule module) {
    this.module = module;
  }

  @Override
  public MarketConfig get() {
    return providesMarketConfig(module);
  }

  public static AffiliateNetworkModule_ProvidesMarketConfigFactory create(AffiliateNetworkModule module) {
    return new AffiliateNetworkModule_ProvidesMarketConfigFactory(module);
  }

  public static MarketConfig providesMarketConfig(AffiliateNetworkModule instance) {
    // A null from the module method makes checkNotNullFromProvides throw instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.providesMarketConfig());
  }
}

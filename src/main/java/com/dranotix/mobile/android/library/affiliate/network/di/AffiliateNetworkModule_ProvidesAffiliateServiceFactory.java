/*
 * Dagger factory that turns a Retrofit from its provider into an AffiliateService by calling
 * AffiliateNetworkModule.providesAffiliateService. create stores the module and the provider, get
 * resolves the Retrofit on each call, and the static method makes the null-checked module call.
 */
package com.dranotix.mobile.android.library.affiliate.network.di;

import com.dranotix.mobile.android.library.affiliate.network.AffiliateService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AffiliateNetworkModule_ProvidesAffiliateServiceFactory implements Factory<AffiliateService> {
  private final AffiliateNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private AffiliateNetworkModule_ProvidesAffiliateServiceFactory(AffiliateNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AffiliateService get() {
    // The Retrofit provider is resolved first, so the Retrofit and anything it depends on are
    // built before the service is made.
    return providesAffiliateService(module, retrofitProvider.get());
  }

  public static AffiliateNetworkModule_ProvidesAffiliateServiceFactory create(AffiliateNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new AffiliateNetworkModule_ProvidesAffiliateServiceFactory(module, retrofitProvider);
  }

  public static AffiliateService providesAffiliateService(AffiliateNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesAffiliateService(retrofit));
  }
}

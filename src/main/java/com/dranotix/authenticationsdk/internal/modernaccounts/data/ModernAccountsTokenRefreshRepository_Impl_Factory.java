/*
 * Supplies ModernAccountsTokenRefreshRepository.Impl to Dagger from the Service nested in
 * ModernAccountsTokenRefreshRepository and a HeadersBuilder. create stores both providers. Each
 * get() resolves them, service before headers builder, and newInstance then calls the Impl
 * constructor.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository.Impl;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository.Service;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsTokenRefreshRepository_Impl_Factory implements Factory<Impl> {
  private final Provider<Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private ModernAccountsTokenRefreshRepository_Impl_Factory(Provider<Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public Impl get() {
    // Both providers are resolved on every call and a new Impl is built each time; any reuse of
    // the service or headers builder comes from how those providers are set up.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  public static ModernAccountsTokenRefreshRepository_Impl_Factory create(
      Provider<Service> serviceProvider, Provider<HeadersBuilder> headersBuilderProvider) {
    return new ModernAccountsTokenRefreshRepository_Impl_Factory(serviceProvider, headersBuilderProvider);
  }

  public static Impl newInstance(Service service, HeadersBuilder headersBuilder) {
    return new Impl(service, headersBuilder);
  }
}

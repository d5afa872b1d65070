/*
 * Supplies ModernAccountsLogoutRepositoryImpl to Dagger, pairing the Service nested in
 * ModernAccountsLogoutRepository with a HeadersBuilder. create keeps the two providers, and get()
 * reads them, service first. Whether two repositories share one Service or HeadersBuilder
 * therefore depends on how those providers are scoped. The repository itself is new on each call.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository.Service;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory implements Factory<ModernAccountsLogoutRepositoryImpl> {
  private final Provider<Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(
      Provider<Service> serviceProvider, Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ModernAccountsLogoutRepositoryImpl get() {
    // Nothing is cached here, so two get() calls return two distinct repositories.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  public static ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory create(
      Provider<Service> serviceProvider, Provider<HeadersBuilder> headersBuilderProvider) {
    return new ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(serviceProvider, headersBuilderProvider);
  }

  /**
   * Does the same construction as get(), but from values passed in directly.
   */
  public static ModernAccountsLogoutRepositoryImpl newInstance(Service service,
      HeadersBuilder headersBuilder) {
    return new ModernAccountsLogoutRepositoryImpl(service, headersBuilder);
  }
}

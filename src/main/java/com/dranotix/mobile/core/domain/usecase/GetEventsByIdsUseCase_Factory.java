/*
 * Builds GetEventsByIdsUseCase from a single DiscoveryEventRepository provider. The create method
 * wraps the provider, and each get call resolves it and hands the repository to newInstance, which
 * constructs a new use case.
 */
package com.dranotix.mobile.core.domain.usecase;

import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetEventsByIdsUseCase_Factory implements Factory<GetEventsByIdsUseCase> {
  private final Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider;

  private GetEventsByIdsUseCase_Factory(
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider) {
    this.discoveryEventRepositoryProvider = discoveryEventRepositoryProvider;
  }

  @Override
  public GetEventsByIdsUseCase get() {
    // The repository is fetched on every call and not cached here, so whether use cases share one
    // depends on the provider's scope.
    return newInstance(discoveryEventRepositoryProvider.get());
  }

  public static GetEventsByIdsUseCase_Factory create(
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider) {
    return new GetEventsByIdsUseCase_Factory(discoveryEventRepositoryProvider);
  }

  public static GetEventsByIdsUseCase newInstance(
      DiscoveryEventRepository discoveryEventRepository) {
    return new GetEventsByIdsUseCase(discoveryEventRepository);
  }
}

/*
 * Supplies the DiscoveryVenueRepository in the same way as the event factory: each get() reads a
 * dispatcher from ioDispatcherProvider and forwards it to
 * DiscoveryModule.INSTANCE.provideDiscoveryVenueRepository.
 */
package com.dranotix.mobile.core.data.di;

import com.dranotix.mobile.core.domain.respository.DiscoveryVenueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DiscoveryModule_ProvideDiscoveryVenueRepositoryFactory implements Factory<DiscoveryVenueRepository> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private DiscoveryModule_ProvideDiscoveryVenueRepositoryFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DiscoveryVenueRepository get() {
    // The dispatcher is fetched fresh on every call, and the provider is the only state stored, so
    // the factory keeps no repository of its own.
    return provideDiscoveryVenueRepository(ioDispatcherProvider.get());
  }

  public static DiscoveryModule_ProvideDiscoveryVenueRepositoryFactory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DiscoveryModule_ProvideDiscoveryVenueRepositoryFactory(ioDispatcherProvider);
  }

  public static DiscoveryVenueRepository provideDiscoveryVenueRepository(
      CoroutineDispatcher ioDispatcher) {
    // Null from the module raises an exception instead of being injected as null.
    return Preconditions.checkNotNullFromProvides(DiscoveryModule.INSTANCE.provideDiscoveryVenueRepository(ioDispatcher));
  }
}

/*
 * Supplies the DiscoveryEventRepository: get() reads a CoroutineDispatcher from
 * ioDispatcherProvider and passes it to DiscoveryModule's shared INSTANCE, whose
 * provideDiscoveryEventRepository builds the repository.
 */
package com.dranotix.mobile.core.data.di;

import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DiscoveryModule_ProvideDiscoveryEventRepositoryFactory implements Factory<DiscoveryEventRepository> {
  /**
   * Sole dependency, and its dispatcher is passed to the module unchanged, so binding a different
   * dispatcher here changes the one the repository receives.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private DiscoveryModule_ProvideDiscoveryEventRepositoryFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DiscoveryEventRepository get() {
    return provideDiscoveryEventRepository(ioDispatcherProvider.get());
  }

  public static DiscoveryModule_ProvideDiscoveryEventRepositoryFactory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DiscoveryModule_ProvideDiscoveryEventRepositoryFactory(ioDispatcherProvider);
  }

  public static DiscoveryEventRepository provideDiscoveryEventRepository(
      CoroutineDispatcher ioDispatcher) {
    // A null return from the module throws here.
    return Preconditions.checkNotNullFromProvides(DiscoveryModule.INSTANCE.provideDiscoveryEventRepository(ioDispatcher));
  }
}

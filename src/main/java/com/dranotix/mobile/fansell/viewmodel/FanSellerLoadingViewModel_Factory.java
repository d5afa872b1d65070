/*
 * Creates a FanSellerLoadingViewModel from a FanSellerRepository and a NetworkMonitorRepository,
 * each taken from its own Provider. create() stores the providers without reading them. Each get()
 * pulls one value from each provider and passes them to newInstance, which calls the constructor
 * with the repository first and the network monitor second.
 */
package com.dranotix.mobile.fansell.viewmodel;

import com.dranotix.android.shared.domain.NetworkMonitorRepository;
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FanSellerLoadingViewModel_Factory implements Factory<FanSellerLoadingViewModel> {
  private final Provider<FanSellerRepository> repositoryProvider;

  private final Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider;

  private FanSellerLoadingViewModel_Factory(Provider<FanSellerRepository> repositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkMonitorRepositoryProvider = networkMonitorRepositoryProvider;
  }

  @Override
  public FanSellerLoadingViewModel get() {
    // Both providers are read on every call. A second get() can therefore yield a view model
    // sharing or not sharing these repositories, depending on how they are scoped.
    return newInstance(repositoryProvider.get(), networkMonitorRepositoryProvider.get());
  }

  public static FanSellerLoadingViewModel_Factory create(
      Provider<FanSellerRepository> repositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    return new FanSellerLoadingViewModel_Factory(repositoryProvider, networkMonitorRepositoryProvider);
  }

  public static FanSellerLoadingViewModel newInstance(FanSellerRepository repository,
      NetworkMonitorRepository networkMonitorRepository) {
    // This helper can also serve when both dependencies are already at hand. Swapping the
    // arguments would not compile, because their types differ.
    return new FanSellerLoadingViewModel(repository, networkMonitorRepository);
  }
}

/*
 * Builds NavigationViewModel instances for Dagger from a provider of AppConfigRepository and a
 * provider of NetworkMonitorRepository. create wraps the two providers, get pulls a value from
 * each, and newInstance passes both to the NavigationViewModel constructor.
 */
package com.dranotix.android.shared.viewmodels;

import com.dranotix.android.shared.config.AppConfigRepository;
import com.dranotix.android.shared.domain.NetworkMonitorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The constructor is private, so create is the only way to build this factory from providers.
 */
public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider;

  private NavigationViewModel_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.networkMonitorRepositoryProvider = networkMonitorRepositoryProvider;
  }

  /**
   * Both providers are asked again on every call, and each call returns a new view model; nothing
   * is cached here.
   */
  @Override
  public NavigationViewModel get() {
    return newInstance(appConfigRepositoryProvider.get(), networkMonitorRepositoryProvider.get());
  }

  public static NavigationViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    return new NavigationViewModel_Factory(appConfigRepositoryProvider, networkMonitorRepositoryProvider);
  }

  public static NavigationViewModel newInstance(AppConfigRepository appConfigRepository,
      NetworkMonitorRepository networkMonitorRepository) {
    return new NavigationViewModel(appConfigRepository, networkMonitorRepository);
  }
}

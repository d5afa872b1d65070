/*
 * Supplies NavigationViewModel by delegating to SharedModule.INSTANCE.provideNavigationViewModel
 * rather than calling the constructor. create stores the two repository providers. get resolves
 * both on each call and hands them to the static provideNavigationViewModel, which forwards them
 * to the module and rejects a null result.
 */
package com.dranotix.android.shared.viewmodels.di;

import com.dranotix.android.shared.config.AppConfigRepository;
import com.dranotix.android.shared.domain.NetworkMonitorRepository;
import com.dranotix.android.shared.viewmodels.NavigationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedModule_ProvideNavigationViewModelFactory implements Factory<NavigationViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider;

  private SharedModule_ProvideNavigationViewModelFactory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.networkMonitorRepositoryProvider = networkMonitorRepositoryProvider;
  }

  /**
   * Nothing is cached: every call resolves both providers again and asks the module for a view
   * model, so any reuse depends on the module and its callers.
   */
  @Override
  public NavigationViewModel get() {
    return provideNavigationViewModel(appConfigRepositoryProvider.get(), networkMonitorRepositoryProvider.get());
  }

  public static SharedModule_ProvideNavigationViewModelFactory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    return new SharedModule_ProvideNavigationViewModelFactory(appConfigRepositoryProvider, networkMonitorRepositoryProvider);
  }

  public static NavigationViewModel provideNavigationViewModel(
      AppConfigRepository appConfigRepository, NetworkMonitorRepository networkMonitorRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SharedModule.INSTANCE.provideNavigationViewModel(appConfigRepository, networkMonitorRepository));
  }
}

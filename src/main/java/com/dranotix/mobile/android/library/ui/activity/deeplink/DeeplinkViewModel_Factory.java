/*
 * Builds DeeplinkViewModel objects for Dagger. Each get() takes a Context, an AppConfigRepository
 * and a NetworkMonitorRepository from its three providers and hands them to the constructor
 * through newInstance.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import android.content.Context;

import com.dranotix.android.shared.config.AppConfigRepository;
import com.dranotix.android.shared.domain.NetworkMonitorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeeplinkViewModel_Factory implements Factory<DeeplinkViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider;

  // The constructor is private; instances come only from create, which stores the providers
  // without calling them.
  private DeeplinkViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.networkMonitorRepositoryProvider = networkMonitorRepositoryProvider;
  }

  @Override
  public DeeplinkViewModel get() {
    // The providers are queried on every call, so each get() builds a new view model. Whether the
    // dependencies are shared depends on how the providers are scoped.
    return newInstance(contextProvider.get(), appConfigRepositoryProvider.get(), networkMonitorRepositoryProvider.get());
  }

  public static DeeplinkViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    return new DeeplinkViewModel_Factory(contextProvider, appConfigRepositoryProvider, networkMonitorRepositoryProvider);
  }

  // Builds a view model directly from values already in hand, without using any provider.
  public static DeeplinkViewModel newInstance(Context context,
      AppConfigRepository appConfigRepository, NetworkMonitorRepository networkMonitorRepository) {
    return new DeeplinkViewModel(context, appConfigRepository, networkMonitorRepository);
  }
}

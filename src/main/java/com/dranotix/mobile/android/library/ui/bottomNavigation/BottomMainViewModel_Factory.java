/*
 * Builds BottomMainViewModel instances for Dagger from three providers stored by create(). Each
 * get() pulls one value from every provider and passes them to newInstance in the order context,
 * analytics repository, network monitor repository. newInstance then calls the constructor.
 * Callers that already hold the three values can call newInstance directly and skip the providers.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation;

import android.content.Context;

import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.android.shared.domain.NetworkMonitorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BottomMainViewModel_Factory implements Factory<BottomMainViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private final Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider;

  private BottomMainViewModel_Factory(Provider<Context> contextProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
    this.networkMonitorRepositoryProvider = networkMonitorRepositoryProvider;
  }

  @Override
  public BottomMainViewModel get() {
    // The providers are queried on every call, so the bindings, not this factory, decide whether
    // each view model receives shared or fresh dependencies.
    return newInstance(contextProvider.get(), analyticRepositoryProvider.get(), networkMonitorRepositoryProvider.get());
  }

  public static BottomMainViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider,
      Provider<NetworkMonitorRepository> networkMonitorRepositoryProvider) {
    return new BottomMainViewModel_Factory(contextProvider, analyticRepositoryProvider, networkMonitorRepositoryProvider);
  }

  public static BottomMainViewModel newInstance(Context context,
      AnalyticRepository analyticRepository, NetworkMonitorRepository networkMonitorRepository) {
    return new BottomMainViewModel(context, analyticRepository, networkMonitorRepository);
  }
}

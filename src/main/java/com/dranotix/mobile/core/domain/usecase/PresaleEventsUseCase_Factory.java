/*
 * Builds PresaleEventsUseCase from two providers: one for the discovery event repository and one
 * for the favorites preference. The create method captures them, get resolves both and passes them
 * to newInstance, and newInstance calls the constructor. As a result, each get returns a new use
 * case.
 */
package com.dranotix.mobile.core.domain.usecase;

import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresaleEventsUseCase_Factory implements Factory<PresaleEventsUseCase> {
  private final Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider;

  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private PresaleEventsUseCase_Factory(
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider) {
    this.discoveryEventRepositoryProvider = discoveryEventRepositoryProvider;
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
  }

  @Override
  public PresaleEventsUseCase get() {
    // Following Java's left-to-right argument evaluation, the repository provider is resolved
    // first. If it throws, the preference provider is never asked, and nothing is constructed.
    return newInstance(discoveryEventRepositoryProvider.get(), favoriteSharedPreferenceProvider.get());
  }

  public static PresaleEventsUseCase_Factory create(
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider) {
    return new PresaleEventsUseCase_Factory(discoveryEventRepositoryProvider, favoriteSharedPreferenceProvider);
  }

  public static PresaleEventsUseCase newInstance(
      DiscoveryEventRepository discoveryEventRepository,
      FavoriteSharedPreference favoriteSharedPreference) {
    return new PresaleEventsUseCase(discoveryEventRepository, favoriteSharedPreference);
  }
}

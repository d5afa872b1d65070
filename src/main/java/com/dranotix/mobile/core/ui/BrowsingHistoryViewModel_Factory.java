/*
 * Builds BrowsingHistoryViewModel from a BrowsingHistoryRepository provider. The create method
 * keeps the provider, and get resolves it on each call and passes the repository to newInstance,
 * which constructs a new view model. Each get returns a distinct view model, so any reuse has to
 * come from whoever holds the result.
 */
package com.dranotix.mobile.core.ui;

import com.dranotix.mobile.core.domain.repository.BrowsingHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrowsingHistoryViewModel_Factory implements Factory<BrowsingHistoryViewModel> {
  private final Provider<BrowsingHistoryRepository> repositoryProvider;

  private BrowsingHistoryViewModel_Factory(
      Provider<BrowsingHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrowsingHistoryViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BrowsingHistoryViewModel_Factory create(
      Provider<BrowsingHistoryRepository> repositoryProvider) {
    return new BrowsingHistoryViewModel_Factory(repositoryProvider);
  }

  public static BrowsingHistoryViewModel newInstance(BrowsingHistoryRepository repository) {
    return new BrowsingHistoryViewModel(repository);
  }
}

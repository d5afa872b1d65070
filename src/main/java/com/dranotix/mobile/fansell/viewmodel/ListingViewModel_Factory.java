/*
 * Creates a ListingViewModel from a FanSellerRepository and the Application, each taken from its
 * own Provider. create() only stores the providers. Each get() reads both providers and hands the
 * values, repository first, to newInstance, which calls the constructor.
 */
package com.dranotix.mobile.fansell.viewmodel;

import android.app.Application;

import com.dranotix.mobile.fansell.data.repository.FanSellerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListingViewModel_Factory implements Factory<ListingViewModel> {
  private final Provider<FanSellerRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private ListingViewModel_Factory(Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ListingViewModel get() {
    // Reading the providers here rather than at construction lets the factory exist before its
    // dependencies are ready. Each call builds a new view model.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static ListingViewModel_Factory create(Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new ListingViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static ListingViewModel newInstance(FanSellerRepository repository,
      Application application) {
    // This can be called directly when both dependencies are already held. The argument order must
    // match the ListingViewModel constructor.
    return new ListingViewModel(repository, application);
  }
}

/*
 * Creates a FanSellerLandingViewModel from a FanSellerRepository and the Application, each taken
 * from its own Provider. create() only stores the two providers. Each get() asks both providers
 * for a value and passes them, repository first, to newInstance, which calls the constructor.
 */
package com.dranotix.mobile.fansell.viewmodel;

import android.app.Application;

import com.dranotix.mobile.fansell.data.repository.FanSellerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FanSellerLandingViewModel_Factory implements Factory<FanSellerLandingViewModel> {
  private final Provider<FanSellerRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private FanSellerLandingViewModel_Factory(Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FanSellerLandingViewModel get() {
    // The providers are read at each get() and not in the constructor, so every view model
    // receives whatever the bindings supply at that moment.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static FanSellerLandingViewModel_Factory create(
      Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new FanSellerLandingViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static FanSellerLandingViewModel newInstance(FanSellerRepository repository,
      Application application) {
    // Callers that already hold both dependencies can use this directly. The argument order must
    // match the view model's constructor.
    return new FanSellerLandingViewModel(repository, application);
  }
}

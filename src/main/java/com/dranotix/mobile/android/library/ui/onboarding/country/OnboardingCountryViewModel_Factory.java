/*
 * Builds OnboardingCountryViewModel instances. The create method stores providers for the location
 * and analytics repositories. Each get call takes one object from each provider and passes them to
 * newInstance in constructor order, location first.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country;

import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.mobile.core.domain.respository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingCountryViewModel_Factory implements Factory<OnboardingCountryViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private OnboardingCountryViewModel_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public OnboardingCountryViewModel get() {
    // Arguments are evaluated left to right. If a provider's get throws, the exception propagates
    // and the constructor never runs.
    return newInstance(locationRepositoryProvider.get(), analyticRepositoryProvider.get());
  }

  public static OnboardingCountryViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new OnboardingCountryViewModel_Factory(locationRepositoryProvider, analyticRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the view model without providers.
   */
  public static OnboardingCountryViewModel newInstance(LocationRepository locationRepository,
      AnalyticRepository analyticRepository) {
    return new OnboardingCountryViewModel(locationRepository, analyticRepository);
  }
}

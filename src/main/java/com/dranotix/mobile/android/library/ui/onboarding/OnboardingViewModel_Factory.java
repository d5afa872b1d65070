/*
 * Builds OnboardingViewModel instances for the dependency graph. The create method wraps an
 * analytics repository provider. Each get call asks that provider for a repository and passes it
 * to newInstance, which calls the constructor.
 */
package com.dranotix.mobile.android.library.ui.onboarding;

import com.dranotix.android.shared.domain.AnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private OnboardingViewModel_Factory(Provider<AnalyticRepository> analyticRepositoryProvider) {
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(analyticRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new OnboardingViewModel_Factory(analyticRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without a factory.
   */
  public static OnboardingViewModel newInstance(AnalyticRepository analyticRepository) {
    return new OnboardingViewModel(analyticRepository);
  }
}

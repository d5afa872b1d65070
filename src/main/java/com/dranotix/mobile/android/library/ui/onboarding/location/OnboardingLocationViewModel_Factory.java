/*
 * Builds OnboardingLocationViewModel instances from three providers, for the location,
 * notification and analytics repositories. The create method stores the providers. Each get call
 * takes one object from each provider and passes them to newInstance, which calls the constructor
 * in the same order.
 */
package com.dranotix.mobile.android.library.ui.onboarding.location;

import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.mobile.android.library.domain.NotificationRepository;
import com.dranotix.mobile.core.domain.respository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingLocationViewModel_Factory implements Factory<OnboardingLocationViewModel> {
  /**
   * All three providers are final and set once in the constructor. The factory therefore reuses
   * them for every get call.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private OnboardingLocationViewModel_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public OnboardingLocationViewModel get() {
    // Arguments are evaluated left to right: location, notification, analytics. If a provider's
    // get throws, the providers after it are not called and no view model is built.
    return newInstance(locationRepositoryProvider.get(), notificationRepositoryProvider.get(), analyticRepositoryProvider.get());
  }

  public static OnboardingLocationViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new OnboardingLocationViewModel_Factory(locationRepositoryProvider, notificationRepositoryProvider, analyticRepositoryProvider);
  }

  /**
   * Lets callers that already hold all three repositories build the view model directly.
   */
  public static OnboardingLocationViewModel newInstance(LocationRepository locationRepository,
      NotificationRepository notificationRepository, AnalyticRepository analyticRepository) {
    return new OnboardingLocationViewModel(locationRepository, notificationRepository, analyticRepository);
  }
}

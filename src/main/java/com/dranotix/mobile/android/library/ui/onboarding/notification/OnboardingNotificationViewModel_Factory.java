/*
 * Creates OnboardingNotificationViewModel instances for Dagger from two providers captured when
 * the factory is built: one for a NotificationRepository and one for an AnalyticRepository. The
 * constructor is private, so create is the way in. Each get call reads both providers and passes
 * the values to newInstance, notification repository first, and newInstance calls the view model
 * constructor.
 */
package com.dranotix.mobile.android.library.ui.onboarding.notification;

import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.mobile.android.library.domain.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingNotificationViewModel_Factory implements Factory<OnboardingNotificationViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  private OnboardingNotificationViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public OnboardingNotificationViewModel get() {
    // Both providers are read on every call and newInstance always constructs, so each get returns
    // a new view model.
    return newInstance(notificationRepositoryProvider.get(), analyticRepositoryProvider.get());
  }

  public static OnboardingNotificationViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new OnboardingNotificationViewModel_Factory(notificationRepositoryProvider, analyticRepositoryProvider);
  }

  public static OnboardingNotificationViewModel newInstance(
      NotificationRepository notificationRepository, AnalyticRepository analyticRepository) {
    return new OnboardingNotificationViewModel(notificationRepository, analyticRepository);
  }
}

/*
 * Dagger factory for NotificationPermissionUseCase. create stores providers for a Context, a
 * NotificationRepository and a LocationRepository. Each get() resolves all three in that order and
 * passes them to newInstance, which calls the constructor.
 */
package com.dranotix.mobile.android.library.myaccount.usecase;

import android.content.Context;

import com.dranotix.mobile.android.library.domain.NotificationRepository;
import com.dranotix.mobile.core.domain.respository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationPermissionUseCase_Factory implements Factory<NotificationPermissionUseCase> {
  // Providers are held rather than values, so each get() resolves its dependencies anew.
  private final Provider<Context> contextProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  // Private, so instances come only from create.
  private NotificationPermissionUseCase_Factory(Provider<Context> contextProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public NotificationPermissionUseCase get() {
    // Builds a new use case on every call. An exception from any provider propagates and nothing
    // is constructed.
    return newInstance(contextProvider.get(), notificationRepositoryProvider.get(), locationRepositoryProvider.get());
  }

  public static NotificationPermissionUseCase_Factory create(Provider<Context> contextProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new NotificationPermissionUseCase_Factory(contextProvider, notificationRepositoryProvider, locationRepositoryProvider);
  }

  // Direct construction for callers that hold concrete dependencies. Argument order must match the
  // NotificationPermissionUseCase constructor.
  public static NotificationPermissionUseCase newInstance(Context context,
      NotificationRepository notificationRepository, LocationRepository locationRepository) {
    return new NotificationPermissionUseCase(context, notificationRepository, locationRepository);
  }
}

/*
 * Builds LocationPermissionViewModel instances for Dagger from a single LocationRepository
 * provider. get asks the provider for a value on each call and hands it to newInstance, which
 * calls the constructor. The constructor is private, so create is the only way to get a factory.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

import com.dranotix.mobile.core.domain.respository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A creation functor for instances of {@link LocationPermissionViewModel}.
 */
public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private LocationPermissionViewModel_Factory(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // Nothing is cached, so each call yields a new view model.
    return newInstance(locationRepositoryProvider.get());
  }

  public static LocationPermissionViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new LocationPermissionViewModel_Factory(locationRepositoryProvider);
  }

  public static LocationPermissionViewModel newInstance(LocationRepository locationRepository) {
    return new LocationPermissionViewModel(locationRepository);
  }
}

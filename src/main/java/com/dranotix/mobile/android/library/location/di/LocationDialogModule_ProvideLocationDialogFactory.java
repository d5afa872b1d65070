/*
 * Supplies a LocationDialog from a LocationDialogModule. create binds the module, and each get
 * calls the module's provideLocationDialog through the static helper. checkNotNullFromProvides
 * then throws if the module returns null, so null is never injected.
 */
package com.dranotix.mobile.android.library.location.di;

import com.dranotix.mobile.android.library.location.LocationDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationDialogModule_ProvideLocationDialogFactory implements Factory<LocationDialog> {
  private final LocationDialogModule module;

  private LocationDialogModule_ProvideLocationDialogFactory(LocationDialogModule module) {
    this.module = module;
  }

  @Override
  public LocationDialog get() {
    return provideLocationDialog(module);
  }

  public static LocationDialogModule_ProvideLocationDialogFactory create(
      LocationDialogModule module) {
    return new LocationDialogModule_ProvideLocationDialogFactory(module);
  }

  public static LocationDialog provideLocationDialog(LocationDialogModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDialog());
  }
}

/*
 * Supplies a GetLocationDialogResult from a LocationDialogModule. create binds the module, and
 * each get calls the module's getLocation through the static helper. checkNotNullFromProvides then
 * throws if the module returns null, so null is never injected.
 */
package com.dranotix.mobile.android.library.location.di;

import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationDialogModule_GetLocationFactory implements Factory<GetLocationDialogResult> {
  private final LocationDialogModule module;

  private LocationDialogModule_GetLocationFactory(LocationDialogModule module) {
    this.module = module;
  }

  @Override
  public GetLocationDialogResult get() {
    return getLocation(module);
  }

  public static LocationDialogModule_GetLocationFactory create(LocationDialogModule module) {
    return new LocationDialogModule_GetLocationFactory(module);
  }

  public static GetLocationDialogResult getLocation(LocationDialogModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getLocation());
  }
}

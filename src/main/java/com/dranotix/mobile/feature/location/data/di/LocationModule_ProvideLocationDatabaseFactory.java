package com.dranotix.mobile.feature.location.data.di;

import android.content.Context;
import com.dranotix.mobile.feature.location.data.local.LocationDatabase;

import dagger.internal.Preconditions;

/**
 * Dagger factory for LocationModule.provideLocationDatabase, in the form Dagger generates; the component
 * calls its static method.
 */
public final class LocationModule_ProvideLocationDatabaseFactory {

  private LocationModule_ProvideLocationDatabaseFactory() {
  }

  public static LocationDatabase provideLocationDatabase(LocationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDatabase(context));
  }
}

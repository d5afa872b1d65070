/*
 * Hands the result of provideLocationSearchHistoryRepository to the component; the context and
 * Moshi arrive as parameters along with the module instance.
 */
package com.dranotix.mobile.feature.location.data.di;

import android.content.Context;
import com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

/**
 * Dagger factory for LocationModule.provideLocationSearchHistoryRepository, in the form Dagger generates; the component
 * calls its static method.
 */
public final class LocationModule_ProvideLocationSearchHistoryRepositoryFactory {

  /**
   * Private, so the class serves only through its static method.
   */
  private LocationModule_ProvideLocationSearchHistoryRepositoryFactory() {
  }

  /**
   * A null from the module fails here with a NullPointerException.
   */
  public static LocationSearchHistoryRepository provideLocationSearchHistoryRepository(LocationModule instance, Context context, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSearchHistoryRepository(context, moshi));
  }
}

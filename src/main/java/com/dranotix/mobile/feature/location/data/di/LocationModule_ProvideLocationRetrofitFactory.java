package com.dranotix.mobile.feature.location.data.di;

import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;

/**
 * Dagger factory for LocationModule.provideLocationRetrofit, in the form Dagger generates; the component
 * calls its static method.
 */
public final class LocationModule_ProvideLocationRetrofitFactory {

  private LocationModule_ProvideLocationRetrofitFactory() {
  }

  public static Retrofit provideLocationRetrofit(LocationModule instance, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRetrofit(moshi));
  }
}

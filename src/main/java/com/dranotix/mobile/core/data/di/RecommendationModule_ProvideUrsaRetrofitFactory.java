/*
 * Produces a Retrofit from Moshi through RecommendationModule.INSTANCE.provideUrsaRetrofit; it
 * takes the same single Moshi input as the ursa2 Retrofit factory.
 */
package com.dranotix.mobile.core.data.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class RecommendationModule_ProvideUrsaRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private RecommendationModule_ProvideUrsaRetrofitFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Each call pulls Moshi again and calls the module again, and a null result throws from
    // checkNotNullFromProvides.
    return provideUrsaRetrofit(moshiProvider.get());
  }

  public static RecommendationModule_ProvideUrsaRetrofitFactory create(
      Provider<Moshi> moshiProvider) {
    return new RecommendationModule_ProvideUrsaRetrofitFactory(moshiProvider);
  }

  public static Retrofit provideUrsaRetrofit(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideUrsaRetrofit(moshi));
  }
}

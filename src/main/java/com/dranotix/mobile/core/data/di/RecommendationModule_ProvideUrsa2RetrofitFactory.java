/*
 * Produces a Retrofit instance by passing the provided Moshi to
 * RecommendationModule.INSTANCE.provideUrsa2Retrofit and throwing if the result is null.
 */
package com.dranotix.mobile.core.data.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class RecommendationModule_ProvideUrsa2RetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private RecommendationModule_ProvideUrsa2RetrofitFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Moshi is read from its provider on each call, so the factory keeps no Retrofit between
    // calls.
    return provideUrsa2Retrofit(moshiProvider.get());
  }

  public static RecommendationModule_ProvideUrsa2RetrofitFactory create(
      Provider<Moshi> moshiProvider) {
    return new RecommendationModule_ProvideUrsa2RetrofitFactory(moshiProvider);
  }

  public static Retrofit provideUrsa2Retrofit(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideUrsa2Retrofit(moshi));
  }
}

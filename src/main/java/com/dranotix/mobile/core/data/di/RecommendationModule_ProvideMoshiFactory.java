/*
 * Supplies the Moshi instance, which needs no inputs, so create() hands out one shared factory and
 * does not allocate a new one.
 */
package com.dranotix.mobile.core.data.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendationModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static RecommendationModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(RecommendationModule.INSTANCE.provideMoshi());
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first initialised, on the first create()
   * call.
   */
  private static final class InstanceHolder {
    static final RecommendationModule_ProvideMoshiFactory INSTANCE = new RecommendationModule_ProvideMoshiFactory();
  }
}

/*
 * Supplies FanSellConfigRepositoryImpl instances to Dagger: create wraps a Context provider, and
 * each get() asks that provider for a Context and builds a new repository through newInstance,
 * with no caching in this class.
 */
package com.dranotix.mobile.fansell.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FanSellConfigRepositoryImpl_Factory implements Factory<FanSellConfigRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private FanSellConfigRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FanSellConfigRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FanSellConfigRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new FanSellConfigRepositoryImpl_Factory(contextProvider);
  }

  public static FanSellConfigRepositoryImpl newInstance(Context context) {
    return new FanSellConfigRepositoryImpl(context);
  }
}

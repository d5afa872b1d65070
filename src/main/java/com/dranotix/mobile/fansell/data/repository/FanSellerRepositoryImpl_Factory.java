/*
 * Builds FanSellerRepositoryImpl for Dagger from two providers, one for the event DAO and one for
 * Context. create stores them. Each get() pulls one value from each provider, DAO first, and
 * passes both to newInstance, which calls the constructor directly and keeps nothing, so every
 * call yields a new repository.
 */
package com.dranotix.mobile.fansell.data.repository;

import android.content.Context;

import com.dranotix.mobile.fansell.data.database.FanSellerEventDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FanSellerRepositoryImpl_Factory implements Factory<FanSellerRepositoryImpl> {
  private final Provider<FanSellerEventDao> fanSellerEventDaoProvider;

  private final Provider<Context> contextProvider;

  private FanSellerRepositoryImpl_Factory(Provider<FanSellerEventDao> fanSellerEventDaoProvider,
      Provider<Context> contextProvider) {
    this.fanSellerEventDaoProvider = fanSellerEventDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FanSellerRepositoryImpl get() {
    return newInstance(fanSellerEventDaoProvider.get(), contextProvider.get());
  }

  public static FanSellerRepositoryImpl_Factory create(
      Provider<FanSellerEventDao> fanSellerEventDaoProvider, Provider<Context> contextProvider) {
    return new FanSellerRepositoryImpl_Factory(fanSellerEventDaoProvider, contextProvider);
  }

  public static FanSellerRepositoryImpl newInstance(FanSellerEventDao fanSellerEventDao,
      Context context) {
    return new FanSellerRepositoryImpl(fanSellerEventDao, context);
  }
}

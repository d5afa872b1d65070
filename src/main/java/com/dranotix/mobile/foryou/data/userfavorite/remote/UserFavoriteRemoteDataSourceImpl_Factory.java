/*
 * Dagger factory for UserFavoriteRemoteDataSourceImpl, which takes no constructor arguments.
 * create() returns a single shared factory instance, and get() delegates to newInstance(), so each
 * call yields a new data source rather than a cached one.
 */
package com.dranotix.mobile.foryou.data.userfavorite.remote;

import dagger.internal.Factory;

public final class UserFavoriteRemoteDataSourceImpl_Factory implements Factory<UserFavoriteRemoteDataSourceImpl> {
  @Override
  public UserFavoriteRemoteDataSourceImpl get() {
    return newInstance();
  }

  public static UserFavoriteRemoteDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserFavoriteRemoteDataSourceImpl newInstance() {
    return new UserFavoriteRemoteDataSourceImpl();
  }

  private static final class InstanceHolder {
    static final UserFavoriteRemoteDataSourceImpl_Factory INSTANCE = new UserFavoriteRemoteDataSourceImpl_Factory();
  }
}

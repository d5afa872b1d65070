/*
 * Supplies InsertUserFavoriteUseCase to Dagger around one provider of UserFavoriteLocalDataSource.
 * The get method resolves that provider and passes the result to newInstance, which calls the
 * constructor.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsertUserFavoriteUseCase_Factory implements Factory<InsertUserFavoriteUseCase> {
  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  private InsertUserFavoriteUseCase_Factory(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
  }

  @Override
  public InsertUserFavoriteUseCase get() {
    // A new use case is built on every call, and it gets whatever data source the provider returns
    // at that moment.
    return newInstance(userFavoriteLocalDataSourceProvider.get());
  }

  public static InsertUserFavoriteUseCase_Factory create(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    return new InsertUserFavoriteUseCase_Factory(userFavoriteLocalDataSourceProvider);
  }

  public static InsertUserFavoriteUseCase newInstance(
      UserFavoriteLocalDataSource userFavoriteLocalDataSource) {
    return new InsertUserFavoriteUseCase(userFavoriteLocalDataSource);
  }
}

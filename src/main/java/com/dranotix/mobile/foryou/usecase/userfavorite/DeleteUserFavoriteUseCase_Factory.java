/*
 * Supplies DeleteUserFavoriteUseCase to Dagger around one provider of UserFavoriteLocalDataSource.
 * The get method resolves that provider and passes the result to newInstance, which calls the
 * constructor.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteUserFavoriteUseCase_Factory implements Factory<DeleteUserFavoriteUseCase> {
  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  private DeleteUserFavoriteUseCase_Factory(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
  }

  @Override
  public DeleteUserFavoriteUseCase get() {
    // A new use case is built on every call, and it gets whatever data source the provider returns
    // at that moment.
    return newInstance(userFavoriteLocalDataSourceProvider.get());
  }

  public static DeleteUserFavoriteUseCase_Factory create(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    return new DeleteUserFavoriteUseCase_Factory(userFavoriteLocalDataSourceProvider);
  }

  public static DeleteUserFavoriteUseCase newInstance(
      UserFavoriteLocalDataSource userFavoriteLocalDataSource) {
    return new DeleteUserFavoriteUseCase(userFavoriteLocalDataSource);
  }
}

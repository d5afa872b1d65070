/*
 * Supplies GetUserFavoriteListUseCase to Dagger around one provider of
 * UserFavoriteLocalDataSource. The get method resolves that provider and passes the result to
 * newInstance, which calls the constructor.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserFavoriteListUseCase_Factory implements Factory<GetUserFavoriteListUseCase> {
  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  private GetUserFavoriteListUseCase_Factory(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
  }

  @Override
  public GetUserFavoriteListUseCase get() {
    // A new use case is built on every call, and it gets whatever data source the provider returns
    // at that moment.
    return newInstance(userFavoriteLocalDataSourceProvider.get());
  }

  public static GetUserFavoriteListUseCase_Factory create(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    return new GetUserFavoriteListUseCase_Factory(userFavoriteLocalDataSourceProvider);
  }

  public static GetUserFavoriteListUseCase newInstance(
      UserFavoriteLocalDataSource userFavoriteLocalDataSource) {
    return new GetUserFavoriteListUseCase(userFavoriteLocalDataSource);
  }
}

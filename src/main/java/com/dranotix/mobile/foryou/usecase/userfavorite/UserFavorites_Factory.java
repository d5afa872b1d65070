/*
 * Supplies UserFavorites to Dagger from a remote favorites data source, a local favorites data
 * source and a ForYouFavoriteMapper. The create method keeps the three providers unresolved. The
 * get method resolves them and passes the results to newInstance, which calls the constructor.
 * Callers outside the graph can therefore build the object with the same argument order.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserFavorites_Factory implements Factory<UserFavorites> {
  private final Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider;

  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  private final Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider;

  /**
   * Private so that instances are made only through create; the providers are kept here and are
   * not called until get.
   */
  private UserFavorites_Factory(
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    this.userFavoriteRemoteDataSourceProvider = userFavoriteRemoteDataSourceProvider;
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
    this.forYouFavoriteMapperProvider = forYouFavoriteMapperProvider;
  }

  @Override
  public UserFavorites get() {
    // Resolves the providers in the order remote, local, mapper and builds a new UserFavorites on
    // each call. Whether these dependencies are shared across calls is decided by the providers'
    // scopes.
    return newInstance(userFavoriteRemoteDataSourceProvider.get(), userFavoriteLocalDataSourceProvider.get(), forYouFavoriteMapperProvider.get());
  }

  public static UserFavorites_Factory create(
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    return new UserFavorites_Factory(userFavoriteRemoteDataSourceProvider, userFavoriteLocalDataSourceProvider, forYouFavoriteMapperProvider);
  }

  /**
   * The parameter order must stay in step with the UserFavorites constructor, because the
   * arguments are passed straight through.
   */
  public static UserFavorites newInstance(
      UserFavoriteRemoteDataSource userFavoriteRemoteDataSource,
      UserFavoriteLocalDataSource userFavoriteLocalDataSource,
      ForYouFavoriteMapper forYouFavoriteMapper) {
    return new UserFavorites(userFavoriteRemoteDataSource, userFavoriteLocalDataSource, forYouFavoriteMapper);
  }
}

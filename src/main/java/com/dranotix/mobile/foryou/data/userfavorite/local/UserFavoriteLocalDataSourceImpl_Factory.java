/*
 * Supplies UserFavoriteLocalDataSourceImpl to Dagger, backed by the favorites DAO rather than
 * SharedPreferences: create keeps a ForYouFavoritesDao provider, and get resolves it and passes
 * the DAO to newInstance, which calls the constructor.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserFavoriteLocalDataSourceImpl_Factory implements Factory<UserFavoriteLocalDataSourceImpl> {
  private final Provider<ForYouFavoritesDao> favoritesDaoProvider;

  private UserFavoriteLocalDataSourceImpl_Factory(
      Provider<ForYouFavoritesDao> favoritesDaoProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
  }

  @Override
  public UserFavoriteLocalDataSourceImpl get() {
    // Each call builds a new data source around whatever DAO the provider returns at that moment.
    return newInstance(favoritesDaoProvider.get());
  }

  public static UserFavoriteLocalDataSourceImpl_Factory create(
      Provider<ForYouFavoritesDao> favoritesDaoProvider) {
    return new UserFavoriteLocalDataSourceImpl_Factory(favoritesDaoProvider);
  }

  public static UserFavoriteLocalDataSourceImpl newInstance(ForYouFavoritesDao favoritesDao) {
    return new UserFavoriteLocalDataSourceImpl(favoritesDao);
  }
}

package com.dranotix.mobile.foryou.data;

import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao;
import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ForYouRepository_Factory implements Factory<ForYouRepository> {
  private final Provider<DiscoveryAPI> discoveryAPIProvider;

  private final Provider<ForYouDatabase> forYouDatabaseProvider;

  private final Provider<ForYouFavoritesDao> favoritesDaoProvider;

  private final Provider<ForYouAttractionsDao> attractionsDaoProvider;

  private final Provider<ForYouEventsDao> eventsDaoProvider;

  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  private final Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider;

  private final Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider;

  private ForYouRepository_Factory(Provider<DiscoveryAPI> discoveryAPIProvider,
      Provider<ForYouDatabase> forYouDatabaseProvider,
      Provider<ForYouFavoritesDao> favoritesDaoProvider,
      Provider<ForYouAttractionsDao> attractionsDaoProvider,
      Provider<ForYouEventsDao> eventsDaoProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    this.discoveryAPIProvider = discoveryAPIProvider;
    this.forYouDatabaseProvider = forYouDatabaseProvider;
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.attractionsDaoProvider = attractionsDaoProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
    this.userFavoriteRemoteDataSourceProvider = userFavoriteRemoteDataSourceProvider;
    this.forYouFavoriteMapperProvider = forYouFavoriteMapperProvider;
  }

  @Override
  public ForYouRepository get() {
    return newInstance(discoveryAPIProvider.get(), forYouDatabaseProvider.get(), favoritesDaoProvider.get(), attractionsDaoProvider.get(), eventsDaoProvider.get(), userFavoriteLocalDataSourceProvider.get(), userFavoriteRemoteDataSourceProvider.get(), forYouFavoriteMapperProvider.get());
  }

  public static ForYouRepository_Factory create(Provider<DiscoveryAPI> discoveryAPIProvider,
      Provider<ForYouDatabase> forYouDatabaseProvider,
      Provider<ForYouFavoritesDao> favoritesDaoProvider,
      Provider<ForYouAttractionsDao> attractionsDaoProvider,
      Provider<ForYouEventsDao> eventsDaoProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    return new ForYouRepository_Factory(discoveryAPIProvider, forYouDatabaseProvider, favoritesDaoProvider, attractionsDaoProvider, eventsDaoProvider, userFavoriteLocalDataSourceProvider, userFavoriteRemoteDataSourceProvider, forYouFavoriteMapperProvider);
  }

  public static ForYouRepository newInstance(DiscoveryAPI discoveryAPI,
      ForYouDatabase forYouDatabase, ForYouFavoritesDao favoritesDao,
      ForYouAttractionsDao attractionsDao, ForYouEventsDao eventsDao,
      UserFavoriteLocalDataSource userFavoriteLocalDataSource,
      UserFavoriteRemoteDataSource userFavoriteRemoteDataSource,
      ForYouFavoriteMapper forYouFavoriteMapper) {
    return new ForYouRepository(discoveryAPI, forYouDatabase, favoritesDao, attractionsDao, eventsDao, userFavoriteLocalDataSource, userFavoriteRemoteDataSource, forYouFavoriteMapper);
  }
}

/*
 * Builds DiscoveryFavoriteDataManager instances for Dagger from seven providers: user favorites, a
 * local attraction source, a favorite mapper, insert and delete favorite use cases, a delete use
 * case and an EventBus. create() wraps the providers. get() resolves them and passes the results
 * to newInstance(), which calls the constructor directly. newInstance() can also be called with
 * ready-made objects.
 */
package com.dranotix.mobile.foryou.ui;

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds providers rather than instances, so no dependency is resolved until get() runs.
 */
public final class DiscoveryFavoriteDataManager_Factory implements Factory<DiscoveryFavoriteDataManager> {
  /**
   * Each provider field is final, is set once in the constructor and matches one
   * DiscoveryFavoriteDataManager constructor parameter, in the same order.
   */
  private final Provider<UserFavorites> userFavoritesProvider;

  private final Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider;

  private final Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider;

  private final Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider;

  private final Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider;

  private final Provider<DeleteForYouUseCase> deleteForYouDBProvider;

  private final Provider<EventBus> eventBusProvider;

  public DiscoveryFavoriteDataManager_Factory(Provider<UserFavorites> userFavoritesProvider,
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider,
      Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider, Provider<EventBus> eventBusProvider) {
    // The providers are stored as given and none is checked here, so a null provider fails only
    // when get() is called.
    this.userFavoritesProvider = userFavoritesProvider;
    this.attractionLocalDataSourceProvider = attractionLocalDataSourceProvider;
    this.forYouFavoriteMapperProvider = forYouFavoriteMapperProvider;
    this.insertFavoriteUseCaseProvider = insertFavoriteUseCaseProvider;
    this.deleteFavoriteUseCaseProvider = deleteFavoriteUseCaseProvider;
    this.deleteForYouDBProvider = deleteForYouDBProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DiscoveryFavoriteDataManager get() {
    // Calls get() on every provider once per invocation, in constructor-parameter order. Each call
    // therefore yields a new DiscoveryFavoriteDataManager built from whatever the providers return
    // at that moment.
    return newInstance(userFavoritesProvider.get(), attractionLocalDataSourceProvider.get(), forYouFavoriteMapperProvider.get(), insertFavoriteUseCaseProvider.get(), deleteFavoriteUseCaseProvider.get(), deleteForYouDBProvider.get(), eventBusProvider.get());
  }

  /**
   * Returns a new factory on each call and does the same as the public constructor.
   */
  public static DiscoveryFavoriteDataManager_Factory create(
      Provider<UserFavorites> userFavoritesProvider,
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider,
      Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider,
      Provider<EventBus> eventBusProvider) {
    return new DiscoveryFavoriteDataManager_Factory(userFavoritesProvider, attractionLocalDataSourceProvider, forYouFavoriteMapperProvider, insertFavoriteUseCaseProvider, deleteFavoriteUseCaseProvider, deleteForYouDBProvider, eventBusProvider);
  }

  /**
   * Skips the providers: the seven arguments go straight to the DiscoveryFavoriteDataManager
   * constructor in the same order, and get() builds its result this way.
   */
  public static DiscoveryFavoriteDataManager newInstance(UserFavorites userFavorites,
      AttractionLocalDataSource attractionLocalDataSource,
      ForYouFavoriteMapper forYouFavoriteMapper, InsertUserFavoriteUseCase insertFavoriteUseCase,
      DeleteUserFavoriteUseCase deleteFavoriteUseCase, DeleteForYouUseCase deleteForYouDB,
      EventBus eventBus) {
    return new DiscoveryFavoriteDataManager(userFavorites, attractionLocalDataSource, forYouFavoriteMapper, insertFavoriteUseCase, deleteFavoriteUseCase, deleteForYouDB, eventBus);
  }
}

/*
 * Builds DiscoveryFavoriteViewModel from six dependencies, each reached through its own provider.
 * create only stores the providers and resolves none of them. get resolves all six in constructor
 * order on every call and hands them to newInstance, which calls the view model constructor
 * directly. newInstance can also be called with ready objects, skipping the providers.
 */
package com.dranotix.mobile.foryou.ui;

import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFavoriteViewModel_Factory implements Factory<DiscoveryFavoriteViewModel> {
  // Providers are kept instead of values, so no dependency is fetched until get runs.
  private final Provider<UserFavorites> userFavoritesProvider;

  private final Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider;

  private final Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider;

  private final Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider;

  private final Provider<DeleteForYouUseCase> deleteForYouDBProvider;

  private final Provider<EventBus> eventBusProvider;

  private DiscoveryFavoriteViewModel_Factory(Provider<UserFavorites> userFavoritesProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider,
      Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider, Provider<EventBus> eventBusProvider) {
    this.userFavoritesProvider = userFavoritesProvider;
    this.forYouFavoriteMapperProvider = forYouFavoriteMapperProvider;
    this.insertFavoriteUseCaseProvider = insertFavoriteUseCaseProvider;
    this.deleteFavoriteUseCaseProvider = deleteFavoriteUseCaseProvider;
    this.deleteForYouDBProvider = deleteForYouDBProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DiscoveryFavoriteViewModel get() {
    // One call yields one new view model; whether its six dependencies are new or shared objects
    // depends on how each provider is bound, not on this factory.
    return newInstance(userFavoritesProvider.get(), forYouFavoriteMapperProvider.get(), insertFavoriteUseCaseProvider.get(), deleteFavoriteUseCaseProvider.get(), deleteForYouDBProvider.get(), eventBusProvider.get());
  }

  // Provider arguments are not checked; a null one fails with a NullPointerException only when get
  // calls it.
  public static DiscoveryFavoriteViewModel_Factory create(
      Provider<UserFavorites> userFavoritesProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider,
      Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider, Provider<EventBus> eventBusProvider) {
    return new DiscoveryFavoriteViewModel_Factory(userFavoritesProvider, forYouFavoriteMapperProvider, insertFavoriteUseCaseProvider, deleteFavoriteUseCaseProvider, deleteForYouDBProvider, eventBusProvider);
  }

  // Argument order here must match the view model constructor's parameter order, and any change to
  // that constructor needs the same change in get, create and this factory's constructor.
  public static DiscoveryFavoriteViewModel newInstance(UserFavorites userFavorites,
      ForYouFavoriteMapper forYouFavoriteMapper,
      InsertUserFavoriteUseCase insertFavoriteUseCase,
      DeleteUserFavoriteUseCase deleteFavoriteUseCase, DeleteForYouUseCase deleteForYouDB,
      EventBus eventBus) {
    return new DiscoveryFavoriteViewModel(userFavorites, forYouFavoriteMapper, insertFavoriteUseCase, deleteFavoriteUseCase, deleteForYouDB, eventBus);
  }
}

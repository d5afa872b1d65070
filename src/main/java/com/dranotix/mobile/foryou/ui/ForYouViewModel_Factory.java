/*
 * Builds ForYouViewModel from fourteen dependencies, among them download, favorite, attraction and
 * event use cases, an event bus, an authentication manager and an analytics repository. create
 * stores one provider per dependency and resolves none. get resolves all fourteen on every call
 * and passes them to newInstance, which calls the view model constructor directly. The parameter
 * order is the same in the constructor, create, get and newInstance, and it must follow
 * ForYouViewModel's constructor, so any change to that constructor has to be repeated in all four
 * places.
 */
package com.dranotix.mobile.foryou.ui;

import com.dranotix.android.shared.domain.AnalyticRepository;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase;
import com.dranotix.mobile.foryou.usecase.DownloadForYouUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractionForYouUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.GetFavoriteAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.GetSimilarAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.attraction.UpdateAttractionForYouUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetEventListWithSalesUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetEventsFromFavoriteAndSimilarAttractionsUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetUpcomingEventListByPopularSubGenreUseCase;
import com.dranotix.mobile.foryou.usecase.event.GetUserFavoriteEventsUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.GetUserFavoriteListUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouViewModel_Factory implements Factory<ForYouViewModel> {
  // Each of the fourteen fields holds the provider for one constructor argument. None is resolved
  // while the factory is built, so creating the factory starts no use case, event bus or
  // authentication work.
  private final Provider<DownloadForYouUseCase> downloadForYouUseCaseProvider;

  private final Provider<GetUserFavoriteListUseCase> getUserFavoriteListUseCaseProvider;

  private final Provider<GetFavoriteAttractionsUseCase> getFavoriteAttractionsUseCaseProvider;

  private final Provider<GetSimilarAttractionsUseCase> getSimilarAttractionsUseCaseProvider;

  private final Provider<GetUserFavoriteEventsUseCase> getUserFavoriteEventsUseCaseProvider;

  private final Provider<GetEventListWithSalesUseCase> getEventListWithSalesUseCaseProvider;

  private final Provider<GetEventsFromFavoriteAndSimilarAttractionsUseCase> getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider;

  private final Provider<GetUpcomingEventListByPopularSubGenreUseCase> getUpcomingEventListByPopularSubGenreUseCaseProvider;

  // DeleteForYouUseCase is also passed to DiscoveryFavoriteViewModel through its own factory;
  // whether both view models receive one shared object depends on how this type is bound, not on
  // either factory.
  private final Provider<DeleteForYouUseCase> deleteForYouDBProvider;

  private final Provider<UpdateAttractionForYouUseCase> updateAttractionForYouUseCaseProvider;

  private final Provider<FavoriteAttractionForYouUseCase> favoriteAttractionsUseCaseProvider;

  // EventBus is likewise an argument of DiscoveryFavoriteViewModel, so whether the two view models
  // post to and receive from the same bus depends on the EventBus binding.
  private final Provider<EventBus> eventBusProvider;

  private final Provider<TMAuthenticationManager> authManagerProvider;

  private final Provider<AnalyticRepository> analyticRepositoryProvider;

  // Private: instances come only from create, which passes the fourteen providers straight through
  // in the same order.
  private ForYouViewModel_Factory(Provider<DownloadForYouUseCase> downloadForYouUseCaseProvider,
      Provider<GetUserFavoriteListUseCase> getUserFavoriteListUseCaseProvider,
      Provider<GetFavoriteAttractionsUseCase> getFavoriteAttractionsUseCaseProvider,
      Provider<GetSimilarAttractionsUseCase> getSimilarAttractionsUseCaseProvider,
      Provider<GetUserFavoriteEventsUseCase> getUserFavoriteEventsUseCaseProvider,
      Provider<GetEventListWithSalesUseCase> getEventListWithSalesUseCaseProvider,
      Provider<GetEventsFromFavoriteAndSimilarAttractionsUseCase> getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider,
      Provider<GetUpcomingEventListByPopularSubGenreUseCase> getUpcomingEventListByPopularSubGenreUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider,
      Provider<UpdateAttractionForYouUseCase> updateAttractionForYouUseCaseProvider,
      Provider<FavoriteAttractionForYouUseCase> favoriteAttractionsUseCaseProvider,
      Provider<EventBus> eventBusProvider, Provider<TMAuthenticationManager> authManagerProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    // These are plain assignments with no checks; a null provider surfaces as a
    // NullPointerException the first time get calls it, not here.
    this.downloadForYouUseCaseProvider = downloadForYouUseCaseProvider;
    this.getUserFavoriteListUseCaseProvider = getUserFavoriteListUseCaseProvider;
    this.getFavoriteAttractionsUseCaseProvider = getFavoriteAttractionsUseCaseProvider;
    this.getSimilarAttractionsUseCaseProvider = getSimilarAttractionsUseCaseProvider;
    this.getUserFavoriteEventsUseCaseProvider = getUserFavoriteEventsUseCaseProvider;
    this.getEventListWithSalesUseCaseProvider = getEventListWithSalesUseCaseProvider;
    this.getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider = getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider;
    this.getUpcomingEventListByPopularSubGenreUseCaseProvider = getUpcomingEventListByPopularSubGenreUseCaseProvider;
    this.deleteForYouDBProvider = deleteForYouDBProvider;
    this.updateAttractionForYouUseCaseProvider = updateAttractionForYouUseCaseProvider;
    this.favoriteAttractionsUseCaseProvider = favoriteAttractionsUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.authManagerProvider = authManagerProvider;
    this.analyticRepositoryProvider = analyticRepositoryProvider;
  }

  @Override
  public ForYouViewModel get() {
    // Resolves the providers left to right in declaration order, from
    // downloadForYouUseCaseProvider to analyticRepositoryProvider, on each call. If one throws,
    // the providers before it have already been called and no view model is built.
    return newInstance(downloadForYouUseCaseProvider.get(), getUserFavoriteListUseCaseProvider.get(), getFavoriteAttractionsUseCaseProvider.get(), getSimilarAttractionsUseCaseProvider.get(), getUserFavoriteEventsUseCaseProvider.get(), getEventListWithSalesUseCaseProvider.get(), getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider.get(), getUpcomingEventListByPopularSubGenreUseCaseProvider.get(), deleteForYouDBProvider.get(), updateAttractionForYouUseCaseProvider.get(), favoriteAttractionsUseCaseProvider.get(), eventBusProvider.get(), authManagerProvider.get(), analyticRepositoryProvider.get());
  }

  // Static entry point for building the factory; it has the same parameter list and order as the
  // private constructor.
  public static ForYouViewModel_Factory create(
      Provider<DownloadForYouUseCase> downloadForYouUseCaseProvider,
      Provider<GetUserFavoriteListUseCase> getUserFavoriteListUseCaseProvider,
      Provider<GetFavoriteAttractionsUseCase> getFavoriteAttractionsUseCaseProvider,
      Provider<GetSimilarAttractionsUseCase> getSimilarAttractionsUseCaseProvider,
      Provider<GetUserFavoriteEventsUseCase> getUserFavoriteEventsUseCaseProvider,
      Provider<GetEventListWithSalesUseCase> getEventListWithSalesUseCaseProvider,
      Provider<GetEventsFromFavoriteAndSimilarAttractionsUseCase> getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider,
      Provider<GetUpcomingEventListByPopularSubGenreUseCase> getUpcomingEventListByPopularSubGenreUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider,
      Provider<UpdateAttractionForYouUseCase> updateAttractionForYouUseCaseProvider,
      Provider<FavoriteAttractionForYouUseCase> favoriteAttractionsUseCaseProvider,
      Provider<EventBus> eventBusProvider, Provider<TMAuthenticationManager> authManagerProvider,
      Provider<AnalyticRepository> analyticRepositoryProvider) {
    return new ForYouViewModel_Factory(downloadForYouUseCaseProvider, getUserFavoriteListUseCaseProvider, getFavoriteAttractionsUseCaseProvider, getSimilarAttractionsUseCaseProvider, getUserFavoriteEventsUseCaseProvider, getEventListWithSalesUseCaseProvider, getEventsFromFavoriteAndSimilarAttractionsUseCaseProvider, getUpcomingEventListByPopularSubGenreUseCaseProvider, deleteForYouDBProvider, updateAttractionForYouUseCaseProvider, favoriteAttractionsUseCaseProvider, eventBusProvider, authManagerProvider, analyticRepositoryProvider);
  }

  // Can be called without providers, for example with hand-made objects; the argument order must
  // match ForYouViewModel's constructor.
  public static ForYouViewModel newInstance(DownloadForYouUseCase downloadForYouUseCase,
      GetUserFavoriteListUseCase getUserFavoriteListUseCase,
      GetFavoriteAttractionsUseCase getFavoriteAttractionsUseCase,
      GetSimilarAttractionsUseCase getSimilarAttractionsUseCase,
      GetUserFavoriteEventsUseCase getUserFavoriteEventsUseCase,
      GetEventListWithSalesUseCase getEventListWithSalesUseCase,
      GetEventsFromFavoriteAndSimilarAttractionsUseCase getEventsFromFavoriteAndSimilarAttractionsUseCase,
      GetUpcomingEventListByPopularSubGenreUseCase getUpcomingEventListByPopularSubGenreUseCase,
      DeleteForYouUseCase deleteForYouDB,
      UpdateAttractionForYouUseCase updateAttractionForYouUseCase,
      FavoriteAttractionForYouUseCase favoriteAttractionsUseCase, EventBus eventBus,
      TMAuthenticationManager authManager, AnalyticRepository analyticRepository) {
    // Calls the constructor directly, so every call returns a distinct view model even when get
    // receives shared dependencies.
    return new ForYouViewModel(downloadForYouUseCase, getUserFavoriteListUseCase, getFavoriteAttractionsUseCase, getSimilarAttractionsUseCase, getUserFavoriteEventsUseCase, getEventListWithSalesUseCase, getEventsFromFavoriteAndSimilarAttractionsUseCase, getUpcomingEventListByPopularSubGenreUseCase, deleteForYouDB, updateAttractionForYouUseCase, favoriteAttractionsUseCase, eventBus, authManager, analyticRepository);
  }
}

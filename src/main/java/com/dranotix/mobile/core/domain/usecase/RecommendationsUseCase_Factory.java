/*
 * Builds RecommendationsUseCase from four providers: an Android Context, the recommendation
 * repository, the favorites preference and a GetEventsByIdsUseCase. That use case is supplied by a
 * provider and is not built here. The create method stores the four providers, get resolves them
 * and passes the results to newInstance, and newInstance calls the constructor, so each get yields
 * a new use case.
 */
package com.dranotix.mobile.core.domain.usecase;

import android.content.Context;

import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.mobile.core.domain.respository.RecommendationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecommendationsUseCase_Factory implements Factory<RecommendationsUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * This provider is resolved on every get, so the use case receives whatever instance the
   * provider yields at that moment. With GetEventsByIdsUseCase_Factory behind it, that is a new
   * object each time.
   */
  private final Provider<GetEventsByIdsUseCase> getEventsByIdsUseCaseProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private RecommendationsUseCase_Factory(Provider<Context> contextProvider,
      Provider<GetEventsByIdsUseCase> getEventsByIdsUseCaseProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.getEventsByIdsUseCaseProvider = getEventsByIdsUseCaseProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
  }

  @Override
  public RecommendationsUseCase get() {
    // Providers are resolved in the order context, events use case, repository, preference, which
    // matches the constructor's parameter order.
    return newInstance(contextProvider.get(), getEventsByIdsUseCaseProvider.get(), recommendationRepositoryProvider.get(), favoriteSharedPreferenceProvider.get());
  }

  public static RecommendationsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<GetEventsByIdsUseCase> getEventsByIdsUseCaseProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider) {
    return new RecommendationsUseCase_Factory(contextProvider, getEventsByIdsUseCaseProvider, recommendationRepositoryProvider, favoriteSharedPreferenceProvider);
  }

  public static RecommendationsUseCase newInstance(Context context,
      GetEventsByIdsUseCase getEventsByIdsUseCase,
      RecommendationRepository recommendationRepository,
      FavoriteSharedPreference favoriteSharedPreference) {
    return new RecommendationsUseCase(context, getEventsByIdsUseCase, recommendationRepository, favoriteSharedPreference);
  }
}

/*
 * Supplies GetArtistsByCategoryUseCase instances for Dagger. The create method captures five
 * providers once, and each get call takes one value from every provider and passes them to
 * newInstance, which calls the use case constructor. newInstance can also be called directly with
 * ready-made dependencies, skipping the providers. Because get asks the providers again on each
 * call and newInstance always uses new, each call returns a distinct use case object. Whether its
 * dependencies are shared depends on how their providers are scoped.
 */
package com.dranotix.mobile.core.domain.usecase;

import android.content.Context;

import com.dranotix.android.shared.domain.ContentFromFavoritesRepository;
import com.dranotix.android.shared.preferences.FavoriteSharedPreference;
import com.dranotix.mobile.core.domain.respository.CategoriesRepository;
import com.dranotix.mobile.core.domain.respository.RecommendationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetArtistsByCategoryUseCase_Factory implements Factory<GetArtistsByCategoryUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private final Provider<ContentFromFavoritesRepository> contentFromFavoritesRepositoryProvider;

  /**
   * Private, so create is the only way in. The providers are stored as given with no null checks,
   * so a null provider fails only when get is called.
   */
  private GetArtistsByCategoryUseCase_Factory(Provider<Context> contextProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<ContentFromFavoritesRepository> contentFromFavoritesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
    this.contentFromFavoritesRepositoryProvider = contentFromFavoritesRepositoryProvider;
  }

  @Override
  public GetArtistsByCategoryUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: context,
    // categories, recommendations, favorites preference, favorites content. A provider that throws
    // stops construction before any later provider is consulted.
    return newInstance(contextProvider.get(), categoriesRepositoryProvider.get(), recommendationRepositoryProvider.get(), favoriteSharedPreferenceProvider.get(), contentFromFavoritesRepositoryProvider.get());
  }

  public static GetArtistsByCategoryUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider,
      Provider<ContentFromFavoritesRepository> contentFromFavoritesRepositoryProvider) {
    return new GetArtistsByCategoryUseCase_Factory(contextProvider, categoriesRepositoryProvider, recommendationRepositoryProvider, favoriteSharedPreferenceProvider, contentFromFavoritesRepositoryProvider);
  }

  public static GetArtistsByCategoryUseCase newInstance(Context context,
      CategoriesRepository categoriesRepository,
      RecommendationRepository recommendationRepository,
      FavoriteSharedPreference favoriteSharedPreference,
      ContentFromFavoritesRepository contentFromFavoritesRepository) {
    return new GetArtistsByCategoryUseCase(context, categoriesRepository, recommendationRepository, favoriteSharedPreference, contentFromFavoritesRepository);
  }
}

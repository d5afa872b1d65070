/*
 * Builds ContentFromFavoritesRepositoryImpl for Dagger from three providers, a Context, a
 * FetchFavoritesUseCase and a DiscoveryEventRepository, which are stored when the factory is made.
 * get resolves each provider anew and passes the values to newInstance, which calls the
 * constructor. Outside code obtains the factory through create, since the constructor is private.
 */
package com.dranotix.mobile.android.library.ui.favorites.data;

import android.content.Context;

import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FetchFavoritesUseCase;
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentFromFavoritesRepositoryImpl_Factory implements Factory<ContentFromFavoritesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FetchFavoritesUseCase> fetchFavoritesUseCaseProvider;

  private final Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider;

  private ContentFromFavoritesRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FetchFavoritesUseCase> fetchFavoritesUseCaseProvider,
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.fetchFavoritesUseCaseProvider = fetchFavoritesUseCaseProvider;
    this.discoveryEventRepositoryProvider = discoveryEventRepositoryProvider;
  }

  @Override
  public ContentFromFavoritesRepositoryImpl get() {
    // Asks each provider on every call, and the factory caches nothing itself, so whether the
    // values are shared depends on the providers.
    return newInstance(contextProvider.get(), fetchFavoritesUseCaseProvider.get(), discoveryEventRepositoryProvider.get());
  }

  public static ContentFromFavoritesRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<FetchFavoritesUseCase> fetchFavoritesUseCaseProvider,
      Provider<DiscoveryEventRepository> discoveryEventRepositoryProvider) {
    return new ContentFromFavoritesRepositoryImpl_Factory(contextProvider, fetchFavoritesUseCaseProvider, discoveryEventRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the repository without providers;
   * the argument order matches the constructor.
   */
  public static ContentFromFavoritesRepositoryImpl newInstance(Context context,
      FetchFavoritesUseCase fetchFavoritesUseCase, DiscoveryEventRepository discoveryEventRepository) {
    return new ContentFromFavoritesRepositoryImpl(context, fetchFavoritesUseCase, discoveryEventRepository);
  }
}

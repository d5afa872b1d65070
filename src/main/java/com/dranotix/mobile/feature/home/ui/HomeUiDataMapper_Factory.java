/*
 * Builds HomeUiDataMapper objects from an Android Context and the favorites preference, each
 * supplied through a provider. get resolves both on every call and delegates to newInstance, so no
 * mapper is cached here.
 */
package com.dranotix.mobile.feature.home.ui;

import android.content.Context;

import com.dranotix.android.shared.preferences.FavoriteSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeUiDataMapper_Factory implements Factory<HomeUiDataMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider;

  private HomeUiDataMapper_Factory(Provider<Context> contextProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.favoriteSharedPreferenceProvider = favoriteSharedPreferenceProvider;
  }

  @Override
  public HomeUiDataMapper get() {
    // Each call constructs a new mapper. Whether callers such as HomeClickHandler_Factory share
    // one depends on how their mapper provider wraps this factory.
    return newInstance(contextProvider.get(), favoriteSharedPreferenceProvider.get());
  }

  public static HomeUiDataMapper_Factory create(Provider<Context> contextProvider,
      Provider<FavoriteSharedPreference> favoriteSharedPreferenceProvider) {
    return new HomeUiDataMapper_Factory(contextProvider, favoriteSharedPreferenceProvider);
  }

  public static HomeUiDataMapper newInstance(Context context,
      FavoriteSharedPreference favoriteSharedPreference) {
    return new HomeUiDataMapper(context, favoriteSharedPreference);
  }
}

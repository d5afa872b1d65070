/*
 * Dagger factory that builds a FavoriteSharedPreference from a provided Context.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteSharedPreference_Factory implements Factory<FavoriteSharedPreference> {
  private final Provider<Context> contextProvider;

  private FavoriteSharedPreference_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Builds a new instance on every call and asks the provider for the Context each time.
  @Override
  public FavoriteSharedPreference get() {
    return newInstance(contextProvider.get());
  }

  // Only wraps the provider; nothing is built until get() is called.
  public static FavoriteSharedPreference_Factory create(Provider<Context> contextProvider) {
    return new FavoriteSharedPreference_Factory(contextProvider);
  }

  // Constructs directly from the given Context without any provider.
  public static FavoriteSharedPreference newInstance(Context context) {
    return new FavoriteSharedPreference(context);
  }
}

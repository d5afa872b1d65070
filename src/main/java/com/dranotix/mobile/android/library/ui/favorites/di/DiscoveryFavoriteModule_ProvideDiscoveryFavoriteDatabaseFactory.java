/*
 * Supplies the favorites database by passing an application context to
 * DiscoveryFavoriteModule.provideDiscoveryFavoriteDatabase. The module instance and the context
 * provider are fixed at creation, and each get() resolves the context before delegating.
 */
package com.dranotix.mobile.android.library.ui.favorites.di;

import android.content.Context;

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory implements Factory<DiscoveryFavoriteDatabase> {
  private final DiscoveryFavoriteModule module;

  private final Provider<Context> appContextProvider;

  private DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory(
      DiscoveryFavoriteModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DiscoveryFavoriteDatabase get() {
    // Calls the module again on every get(). Any reuse of one database object must come from the
    // module itself or from a scoped binding around this factory.
    return provideDiscoveryFavoriteDatabase(module, appContextProvider.get());
  }

  public static DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory create(
      DiscoveryFavoriteModule module, Provider<Context> appContextProvider) {
    return new DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory(module, appContextProvider);
  }

  public static DiscoveryFavoriteDatabase provideDiscoveryFavoriteDatabase(
      DiscoveryFavoriteModule instance, Context appContext) {
    // A null result from the module becomes a NullPointerException here rather than reaching the
    // DAO factories.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryFavoriteDatabase(appContext));
  }
}

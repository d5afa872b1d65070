/*
 * Supplies a DiscoveryFavoriteDatabase by passing the application Context from its provider to
 * DiscoveryFavoriteModule.provideDiscoveryFavoriteDatabase. The DAO factories in this package take
 * a database provider, so the database is the input to their step.
 */
package com.dranotix.mobile.android.library.ui.favorites.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory implements Factory<DiscoveryFavoriteDatabase> {
  private final DiscoveryFavoriteModule module;

  private final Provider<Context> appContextProvider;

  public DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory(
      DiscoveryFavoriteModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DiscoveryFavoriteDatabase get() {
    // This factory holds no database. Each call fetches the Context and calls the module method
    // again.
    return provideDiscoveryFavoriteDatabase(module, appContextProvider.get());
  }

  public static DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory create(
      DiscoveryFavoriteModule module, Provider<Context> appContextProvider) {
    return new DiscoveryFavoriteModule_ProvideDiscoveryFavoriteDatabaseFactory(module, appContextProvider);
  }

  public static DiscoveryFavoriteDatabase provideDiscoveryFavoriteDatabase(
      DiscoveryFavoriteModule instance, Context appContext) {
    // A null from the module method makes this throw a NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryFavoriteDatabase(appContext));
  }
}

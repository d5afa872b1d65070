/*
 * Provides ForYouFavoritesDao through Dagger. The factory keeps the ForYouDatabaseModule and a
 * Provider of ForYouDatabase, and on get it resolves the database, calls the module's
 * provideForYouFavoritesDao with it, and null-checks the result. Callers outside Dagger can skip
 * the provider by calling the static provideForYouFavoritesDao with a module and database
 * directly.
 */
package com.dranotix.mobile.foryou.data.di;

import com.dranotix.mobile.foryou.data.ForYouDatabase;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouDatabaseModule_ProvideForYouFavoritesDaoFactory implements Factory<ForYouFavoritesDao> {
  private final ForYouDatabaseModule module;

  private final Provider<ForYouDatabase> forYouDatabaseProvider;

  private ForYouDatabaseModule_ProvideForYouFavoritesDaoFactory(ForYouDatabaseModule module,
      Provider<ForYouDatabase> forYouDatabaseProvider) {
    this.module = module;
    this.forYouDatabaseProvider = forYouDatabaseProvider;
  }

  @Override
  public ForYouFavoritesDao get() {
    // The database provider is resolved lazily here, not in the constructor.
    return provideForYouFavoritesDao(module, forYouDatabaseProvider.get());
  }

  public static ForYouDatabaseModule_ProvideForYouFavoritesDaoFactory create(
      ForYouDatabaseModule module, Provider<ForYouDatabase> forYouDatabaseProvider) {
    return new ForYouDatabaseModule_ProvideForYouFavoritesDaoFactory(module, forYouDatabaseProvider);
  }

  public static ForYouFavoritesDao provideForYouFavoritesDao(ForYouDatabaseModule instance,
      ForYouDatabase forYouDatabase) {
    // checkNotNullFromProvides turns a null DAO from the module into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.provideForYouFavoritesDao(forYouDatabase));
  }
}

/*
 * Provides ForYouAttractionsDao through Dagger by combining a ForYouDatabaseModule with a Provider
 * of ForYouDatabase. On get, the database is fetched from its provider and handed to the module's
 * provideForYouAttractionsDao instance method, and the result is null-checked before it is
 * returned. The module object is stored as a field because that method is not static.
 */
package com.dranotix.mobile.foryou.data.di;

import com.dranotix.mobile.foryou.data.ForYouDatabase;
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouDatabaseModule_ProvideForYouAttractionsDaoFactory implements Factory<ForYouAttractionsDao> {
  private final ForYouDatabaseModule module;

  private final Provider<ForYouDatabase> forYouDatabaseProvider;

  private ForYouDatabaseModule_ProvideForYouAttractionsDaoFactory(ForYouDatabaseModule module,
      Provider<ForYouDatabase> forYouDatabaseProvider) {
    this.module = module;
    this.forYouDatabaseProvider = forYouDatabaseProvider;
  }

  @Override
  public ForYouAttractionsDao get() {
    // The database is fetched from its provider on every call, so this class never holds a
    // database reference of its own.
    return provideForYouAttractionsDao(module, forYouDatabaseProvider.get());
  }

  public static ForYouDatabaseModule_ProvideForYouAttractionsDaoFactory create(
      ForYouDatabaseModule module, Provider<ForYouDatabase> forYouDatabaseProvider) {
    return new ForYouDatabaseModule_ProvideForYouAttractionsDaoFactory(module, forYouDatabaseProvider);
  }

  public static ForYouAttractionsDao provideForYouAttractionsDao(ForYouDatabaseModule instance,
      ForYouDatabase forYouDatabase) {
    // checkNotNullFromProvides throws if the module returns null, so a null DAO never reaches the
    // code that depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideForYouAttractionsDao(forYouDatabase));
  }
}

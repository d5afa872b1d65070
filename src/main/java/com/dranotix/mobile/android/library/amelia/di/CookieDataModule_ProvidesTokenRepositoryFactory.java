/*
 * Supplies a TokenRepository to Dagger. Each get() asks the held provider for an
 * AmelieLocalDataSource, then passes it with the module to the static providesTokenRepository,
 * which calls the module's method of the same name. The factory keeps no instance, so every get()
 * goes to the provider and the module again.
 */
package com.dranotix.mobile.android.library.amelia.di;

import com.dranotix.mobile.android.library.amelia.cookie.AmelieLocalDataSource;
import com.dranotix.mobile.android.library.amelia.cookie.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CookieDataModule_ProvidesTokenRepositoryFactory implements Factory<TokenRepository> {
  private final CookieDataModule module;

  private final Provider<AmelieLocalDataSource> ameliaLocalDataSourceProvider;

  private CookieDataModule_ProvidesTokenRepositoryFactory(CookieDataModule module, Provider<AmelieLocalDataSource> ameliaLocalDataSourceProvider) {
    this.module = module;
    this.ameliaLocalDataSourceProvider = ameliaLocalDataSourceProvider;
  }

  @Override
  public TokenRepository get() {
    // The data source is fetched at each call, not once at construction, so the provider's own
    // scoping decides whether instances are shared.
    return providesTokenRepository(module, ameliaLocalDataSourceProvider.get());
  }

  public static CookieDataModule_ProvidesTokenRepositoryFactory create(CookieDataModule module, Provider<AmelieLocalDataSource> ameliaLocalDataSourceProvider) {
    return new CookieDataModule_ProvidesTokenRepositoryFactory(module, ameliaLocalDataSourceProvider);
  }

  public static TokenRepository providesTokenRepository(CookieDataModule instance, AmelieLocalDataSource ameliaLocalDataSource) {
    // checkNotNullFromProvides throws when the module's @Provides method returns null, so callers
    // never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesTokenRepository(ameliaLocalDataSource));
  }
}

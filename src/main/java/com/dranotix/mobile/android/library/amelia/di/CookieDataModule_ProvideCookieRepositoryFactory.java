/*
 * Dagger factory that assembles a CookieRepository from a cookie local data source and a
 * DomainMapper. get resolves the two providers in that order, and the static helper then calls the
 * module's provideCookieRepository and rejects a null. create keeps the module and both providers,
 * and since the constructor is private it is the only way to build the factory.
 */
package com.dranotix.mobile.android.library.amelia.di;

import com.dranotix.mobile.android.library.amelia.cookie.CookieLocalDataSource;
import com.dranotix.mobile.android.library.amelia.cookie.CookieRepository;
import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CookieDataModule_ProvideCookieRepositoryFactory implements Factory<CookieRepository> {
  private final CookieDataModule module;

  private final Provider<CookieLocalDataSource> cookieLocalDataSourceProvider;

  private final Provider<DomainMapper> domainMapperProvider;

  private CookieDataModule_ProvideCookieRepositoryFactory(CookieDataModule module, Provider<CookieLocalDataSource> cookieLocalDataSourceProvider, Provider<DomainMapper> domainMapperProvider) {
    this.module = module;
    this.cookieLocalDataSourceProvider = cookieLocalDataSourceProvider;
    this.domainMapperProvider = domainMapperProvider;
  }

  @Override
  public CookieRepository get() {
    // A new CookieRepositoryImpl is made on each get; whether its data source is shared depends on
    // the data source provider returning a scoped instance.
    return provideCookieRepository(module, cookieLocalDataSourceProvider.get(), domainMapperProvider.get());
  }

  public static CookieDataModule_ProvideCookieRepositoryFactory create(CookieDataModule module, Provider<CookieLocalDataSource> cookieLocalDataSourceProvider, Provider<DomainMapper> domainMapperProvider) {
    return new CookieDataModule_ProvideCookieRepositoryFactory(module, cookieLocalDataSourceProvider, domainMapperProvider);
  }

  public static CookieRepository provideCookieRepository(CookieDataModule instance, CookieLocalDataSource cookieLocalDataSource, DomainMapper domainMapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieRepository(cookieLocalDataSource, domainMapper));
  }
}

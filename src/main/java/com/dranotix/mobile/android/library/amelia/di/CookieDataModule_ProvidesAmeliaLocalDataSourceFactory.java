/*
 * Dagger factory that builds the AmelieLocalDataSource from the WebView CookieManager and a
 * DomainMapper. It calls the module instance's providesAmeliaLocalDataSource, which constructs
 * AmeliaLocalDataSourceImpl; the TokenRepository provider in CookieDataModule takes this source as
 * its input.
 */
package com.dranotix.mobile.android.library.amelia.di;

import android.webkit.CookieManager;
import com.dranotix.mobile.android.library.amelia.cookie.AmelieLocalDataSource;
import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CookieDataModule_ProvidesAmeliaLocalDataSourceFactory implements Factory<AmelieLocalDataSource> {
  private final CookieDataModule module;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<DomainMapper> domainMapperProvider;

  private CookieDataModule_ProvidesAmeliaLocalDataSourceFactory(CookieDataModule module, Provider<CookieManager> cookieManagerProvider, Provider<DomainMapper> domainMapperProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.domainMapperProvider = domainMapperProvider;
  }

  @Override
  public AmelieLocalDataSource get() {
    // The CookieManager is resolved before the DomainMapper. A new source is made on each call,
    // but the manager is the process-wide cookie store, so every source made here sees the same
    // cookies.
    return providesAmeliaLocalDataSource(module, cookieManagerProvider.get(), domainMapperProvider.get());
  }

  public static CookieDataModule_ProvidesAmeliaLocalDataSourceFactory create(CookieDataModule module, Provider<CookieManager> cookieManagerProvider, Provider<DomainMapper> domainMapperProvider) {
    return new CookieDataModule_ProvidesAmeliaLocalDataSourceFactory(module, cookieManagerProvider, domainMapperProvider);
  }

  public static AmelieLocalDataSource providesAmeliaLocalDataSource(CookieDataModule instance, CookieManager cookieManager, DomainMapper domainMapper) {
    // Throws on a null from the module.
    return Preconditions.checkNotNullFromProvides(instance.providesAmeliaLocalDataSource(cookieManager, domainMapper));
  }
}

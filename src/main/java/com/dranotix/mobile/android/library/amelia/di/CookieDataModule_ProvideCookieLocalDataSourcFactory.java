/*
 * Dagger factory for the cookie local data source. get resolves the CookieManager provider and
 * then the Calendar provider, in that order. It passes both, with the stored module, to
 * provideCookieLocalDataSourc and returns the null-checked result.
 */
package com.dranotix.mobile.android.library.amelia.di;

import android.webkit.CookieManager;
import com.dranotix.mobile.android.library.amelia.cookie.CookieLocalDataSource;
import java.util.Calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CookieDataModule_ProvideCookieLocalDataSourcFactory implements Factory<CookieLocalDataSource> {
  private final CookieDataModule module;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<Calendar> calendarProvider;

  /**
   * The module is held as an instance because CookieDataModule is a Kotlin class, not an object.
   */
  private CookieDataModule_ProvideCookieLocalDataSourcFactory(CookieDataModule module, Provider<CookieManager> cookieManagerProvider, Provider<Calendar> calendarProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.calendarProvider = calendarProvider;
  }

  @Override
  public CookieLocalDataSource get() {
    // Each get builds a new CookieLocalDataSourceImpl; the Calendar it receives is whatever the
    // calendar provider returns on this call.
    return provideCookieLocalDataSourc(module, cookieManagerProvider.get(), calendarProvider.get());
  }

  public static CookieDataModule_ProvideCookieLocalDataSourcFactory create(CookieDataModule module, Provider<CookieManager> cookieManagerProvider, Provider<Calendar> calendarProvider) {
    return new CookieDataModule_ProvideCookieLocalDataSourcFactory(module, cookieManagerProvider, calendarProvider);
  }

  public static CookieLocalDataSource provideCookieLocalDataSourc(CookieDataModule instance, CookieManager cookieManager, Calendar calendar) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieLocalDataSourc(cookieManager, calendar));
  }
}

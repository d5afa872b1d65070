/*
 * Dagger factory for the cookie Calendar. get calls the module instance's provideCookieData
 * through the static helper, which rejects null, and each call yields a new Calendar set to the
 * current time.
 */
package com.dranotix.mobile.android.library.amelia.di;

import java.util.Calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieDataModule_ProvideCookieDataFactory implements Factory<Calendar> {
  private final CookieDataModule module;

  private CookieDataModule_ProvideCookieDataFactory(CookieDataModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    // A module instance is needed because CookieDataModule is a class.
    return provideCookieData(module);
  }

  public static CookieDataModule_ProvideCookieDataFactory create(CookieDataModule module) {
    return new CookieDataModule_ProvideCookieDataFactory(module);
  }

  public static Calendar provideCookieData(CookieDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieData());
  }
}

/*
 * Dagger factory that returns the module's provideCookieManager result, null-checked, on each get.
 * That method calls CookieManager.getInstance, so every call yields the same platform cookie
 * store.
 */
package com.dranotix.mobile.android.library.amelia.di;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieDataModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final CookieDataModule module;

  private CookieDataModule_ProvideCookieManagerFactory(CookieDataModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(module);
  }

  public static CookieDataModule_ProvideCookieManagerFactory create(CookieDataModule module) {
    return new CookieDataModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManager provideCookieManager(CookieDataModule instance) {
    // A null here throws instead of reaching the cookie sources.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager());
  }
}

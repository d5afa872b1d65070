/*
 * Hands out the CookieManager returned by the MFA module's companion method and rejects a null
 * result. The factory holds no state, so one shared instance serves every caller.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory implements Factory<CookieManager> {
  @Override
  public CookieManager get() {
    return providesCookieManager();
  }

  public static MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieManager providesCookieManager() {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesCookieManager());
  }

  /**
   * A holder class, so the shared factory is created on first use of create. JVM class
   * initialization makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    static final MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory INSTANCE = new MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory();
  }
}

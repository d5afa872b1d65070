/*
 * Dagger factory that supplies a TMAuthenticationManager by calling the provider method of a
 * wrapped AuthManagerModule on every get(). The static providesTMAuthenticationManager lets
 * callers use the module directly without a factory instance.
 */
package com.dranotix.android.shared.retail.manager.di;

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthManagerModule_ProvidesTMAuthenticationManagerFactory implements Factory<TMAuthenticationManager> {
  private final AuthManagerModule module;

  private AuthManagerModule_ProvidesTMAuthenticationManagerFactory(AuthManagerModule module) {
    this.module = module;
  }

  @Override
  public TMAuthenticationManager get() {
    return providesTMAuthenticationManager(module);
  }

  public static AuthManagerModule_ProvidesTMAuthenticationManagerFactory create(
      AuthManagerModule module) {
    return new AuthManagerModule_ProvidesTMAuthenticationManagerFactory(module);
  }

  public static TMAuthenticationManager providesTMAuthenticationManager(AuthManagerModule instance) {
    // checkNotNullFromProvides throws if the module's provider returns null, so that method must
    // never yield null.
    return Preconditions.checkNotNullFromProvides(instance.providesTMAuthenticationManager());
  }
}

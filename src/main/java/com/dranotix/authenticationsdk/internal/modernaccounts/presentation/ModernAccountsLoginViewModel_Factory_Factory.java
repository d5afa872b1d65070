/*
 * Supplies new ModernAccountsLoginViewModel.Factory objects, the type that the login screen's
 * injector writes into the screen's factory field. This factory class is itself a lazily created
 * singleton.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import dagger.internal.Factory;

public final class ModernAccountsLoginViewModel_Factory_Factory implements Factory<ModernAccountsLoginViewModel.Factory> {
  @Override
  public ModernAccountsLoginViewModel.Factory get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory_Factory create() {
    // Only this factory is shared through the holder. Each get() or newInstance() still returns a
    // separate ModernAccountsLoginViewModel.Factory.
    return InstanceHolder.INSTANCE;
  }

  public static ModernAccountsLoginViewModel.Factory newInstance() {
    return new ModernAccountsLoginViewModel.Factory();
  }

  private static final class InstanceHolder {
    static final ModernAccountsLoginViewModel_Factory_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory_Factory();
  }
}

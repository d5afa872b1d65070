/*
 * Hands out new ModernAccountsLoginViewModel objects, which need no dependencies. The factory
 * itself is one shared instance.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import dagger.internal.Factory;

public final class ModernAccountsLoginViewModel_Factory implements Factory<ModernAccountsLoginViewModel> {
  @Override
  public ModernAccountsLoginViewModel get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory create() {
    // INSTANCE is created when InstanceHolder is first loaded, on the first create() call. JVM
    // class initialization makes that creation thread-safe without locking.
    return InstanceHolder.INSTANCE;
  }

  public static ModernAccountsLoginViewModel newInstance() {
    return new ModernAccountsLoginViewModel();
  }

  private static final class InstanceHolder {
    static final ModernAccountsLoginViewModel_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory();
  }
}

/*
 * Supplies the old ModernAccounts shared-preferences file name as a Factory<String> from
 * ModernAccountsComponent.SingletonModule.Companion. get() calls the static method, which fetches
 * the name and rejects null, and create() returns one shared factory instance.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authenticationFactory implements Factory<String> {
  @Override
  public String get() {
    return bindsOldMASharedPreferencesFileName$authentication();
  }

  public static ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authenticationFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fetches the name from the companion again on every call; checkNotNullFromProvides throws
   * NullPointerException if the companion returns null rather than passing it on.
   */
  public static String bindsOldMASharedPreferencesFileName$authentication() {
    return Preconditions.checkNotNullFromProvides(ModernAccountsComponent.SingletonModule.Companion.bindsOldMASharedPreferencesFileName$authentication());
  }

  /**
   * The single instance is created when this holder is first touched, on the first create() call.
   */
  private static final class InstanceHolder {
    static final ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authenticationFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authenticationFactory();
  }
}

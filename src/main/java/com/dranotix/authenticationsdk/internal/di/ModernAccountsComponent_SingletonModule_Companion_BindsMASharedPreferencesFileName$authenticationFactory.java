/*
 * Supplies the shared-preferences file name of ModernAccountsComponent.SingletonModule as a
 * Factory<String>. The static method reads the companion and checks for null, get() calls that
 * method, and create() hands out one shared factory instance.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authenticationFactory implements Factory<String> {
  @Override
  public String get() {
    return bindsMASharedPreferencesFileName$authentication();
  }

  public static ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authenticationFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the companion each time, because this factory stores no value; checkNotNullFromProvides
   * throws NullPointerException if the companion returns null.
   */
  public static String bindsMASharedPreferencesFileName$authentication() {
    return Preconditions.checkNotNullFromProvides(ModernAccountsComponent.SingletonModule.Companion.bindsMASharedPreferencesFileName$authentication());
  }

  /**
   * JVM class initialization runs this holder once, so every create() call returns the same
   * object.
   */
  private static final class InstanceHolder {
    static final ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authenticationFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authenticationFactory();
  }
}

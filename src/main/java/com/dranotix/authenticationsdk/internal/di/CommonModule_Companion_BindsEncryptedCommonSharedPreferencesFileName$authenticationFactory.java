/*
 * Supplies the encrypted common shared-preferences file name as a Factory<String> by taking it
 * from CommonModule.Companion. create() always returns the same single factory instance, and get()
 * goes through the same null check as the static method.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authenticationFactory implements Factory<String> {
  @Override
  public String get() {
    return bindsEncryptedCommonSharedPreferencesFileName$authentication();
  }

  public static CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authenticationFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Reads the name from the companion on every call; checkNotNullFromProvides throws
   * NullPointerException if the companion returns null.
   */
  public static String bindsEncryptedCommonSharedPreferencesFileName$authentication() {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.bindsEncryptedCommonSharedPreferencesFileName$authentication());
  }

  /**
   * The instance is built when this holder class is first initialized, on the first create() call.
   */
  private static final class InstanceHolder {
    static final CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authenticationFactory INSTANCE = new CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authenticationFactory();
  }
}

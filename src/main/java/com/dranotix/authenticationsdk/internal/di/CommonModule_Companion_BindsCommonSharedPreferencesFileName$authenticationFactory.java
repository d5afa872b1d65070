/*
 * Supplies the common shared-preferences file name as a Factory<String> by taking it from
 * CommonModule.Companion. create() always returns the same single factory instance, and get()
 * routes through the static method below.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_Companion_BindsCommonSharedPreferencesFileName$authenticationFactory implements Factory<String> {
  @Override
  public String get() {
    return bindsCommonSharedPreferencesFileName$authentication();
  }

  public static CommonModule_Companion_BindsCommonSharedPreferencesFileName$authenticationFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Asks the companion again on each call, with no caching here; checkNotNullFromProvides throws
   * NullPointerException if the companion returns null.
   */
  public static String bindsCommonSharedPreferencesFileName$authentication() {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.bindsCommonSharedPreferencesFileName$authentication());
  }

  /**
   * The holder's class initialization builds the single instance on the first create() call.
   */
  private static final class InstanceHolder {
    static final CommonModule_Companion_BindsCommonSharedPreferencesFileName$authenticationFactory INSTANCE = new CommonModule_Companion_BindsCommonSharedPreferencesFileName$authenticationFactory();
  }
}

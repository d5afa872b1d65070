/*
 * Holds the class-name string used as the lazy map key for the Binds entry.
 */
package com.dranotix.mobile.android.library.myaccount;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.myaccount.AccountViewModel";

  static AccountViewModel keepFieldType;
}

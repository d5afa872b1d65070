/*
 * Holds the fully qualified DeeplinkViewModel class name as the lazy map key for the KeyModule
 * entry.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

@SuppressWarnings({"nullness:initialization.field.uninitialized"})
public final class DeeplinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeeplinkViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkViewModel";
}

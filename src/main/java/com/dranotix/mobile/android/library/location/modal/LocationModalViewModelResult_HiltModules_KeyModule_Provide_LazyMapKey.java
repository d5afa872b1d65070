/*
 * Holds the class name string used as the lazy key for KeyModule.provide, plus a field of that
 * type.
 */
package com.dranotix.mobile.android.library.location.modal;

public final class LocationModalViewModelResult_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult";

  static LocationModalViewModelResult keepFieldType;
}

/*
 * Names AmeliaViewModel by its full class name as the key for its boolean flag map entry.
 */
package com.dranotix.mobile.android.library.amelia;

public final class AmeliaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.amelia.AmeliaViewModel";

  static AmeliaViewModel keepFieldType;
}

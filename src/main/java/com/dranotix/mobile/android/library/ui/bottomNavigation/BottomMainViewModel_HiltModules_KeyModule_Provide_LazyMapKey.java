/*
 * Holds BottomMainViewModel's fully qualified name as the string for KeyModule's lazy class key,
 * alongside a typed field.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation;

public final class BottomMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BottomMainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.bottomNavigation.BottomMainViewModel";
}

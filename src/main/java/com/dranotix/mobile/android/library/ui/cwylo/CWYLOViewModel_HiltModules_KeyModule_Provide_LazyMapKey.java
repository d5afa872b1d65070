/*
 * Keeps the class-name string that keys KeyModule's lazy map entry for CWYLOViewModel.
 */
package com.dranotix.mobile.android.library.ui.cwylo;

public final class CWYLOViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel";

  static CWYLOViewModel keepFieldType;
}

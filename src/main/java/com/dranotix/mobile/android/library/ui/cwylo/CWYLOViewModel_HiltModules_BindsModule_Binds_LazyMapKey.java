/*
 * Keeps the class-name string that keys BindsModule's lazy map entry for CWYLOViewModel.
 */
package com.dranotix.mobile.android.library.ui.cwylo;

public final class CWYLOViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.cwylo.CWYLOViewModel";

  static CWYLOViewModel keepFieldType;
}

/*
 * Records the lazy map key for BindsModule's binding as the view model's fully qualified class
 * name.
 */
package com.dranotix.mobile.core.ui;

public final class BrowsingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.core.ui.BrowsingHistoryViewModel";

  static BrowsingHistoryViewModel keepFieldType;
}

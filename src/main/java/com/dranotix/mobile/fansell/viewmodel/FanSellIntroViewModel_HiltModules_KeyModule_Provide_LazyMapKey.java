/*
 * Holds the class-name string for the lazy key of the KeyModule entry. keepFieldType is always
 * null and only keeps a typed reference to FanSellIntroViewModel.
 */
package com.dranotix.mobile.fansell.viewmodel;

public final class FanSellIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FanSellIntroViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel";
}

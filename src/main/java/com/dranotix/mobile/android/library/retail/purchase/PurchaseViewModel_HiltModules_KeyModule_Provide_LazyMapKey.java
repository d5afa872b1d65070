/*
 * Records PurchaseViewModel's fully qualified name as the lazy key for KeyModule's map entry.
 */
package com.dranotix.mobile.android.library.retail.purchase;

public final class PurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PurchaseViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.retail.purchase.PurchaseViewModel";
}

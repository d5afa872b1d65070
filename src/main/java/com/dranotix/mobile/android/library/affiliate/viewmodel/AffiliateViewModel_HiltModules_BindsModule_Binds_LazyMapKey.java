/*
 * Holds the fully qualified name used as the lazy map key for AffiliateViewModel's ViewModel
 * binding.
 */
package com.dranotix.mobile.android.library.affiliate.viewmodel;

public final class AffiliateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel";

  static AffiliateViewModel keepFieldType;
}

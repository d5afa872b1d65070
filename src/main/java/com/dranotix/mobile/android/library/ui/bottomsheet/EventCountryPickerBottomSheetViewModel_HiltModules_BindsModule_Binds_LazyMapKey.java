/*
 * Holds EventCountryPickerBottomSheetViewModel's fully qualified name as the lazy class key string
 * for BindsModule, alongside a typed field.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet;

public final class EventCountryPickerBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EventCountryPickerBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.bottomsheet.EventCountryPickerBottomSheetViewModel";
}

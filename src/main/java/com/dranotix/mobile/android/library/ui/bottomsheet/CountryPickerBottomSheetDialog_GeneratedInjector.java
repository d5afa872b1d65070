/*
 * Declares the method Hilt uses to inject CountryPickerBottomSheetDialog's fields.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet;

public interface CountryPickerBottomSheetDialog_GeneratedInjector {
  void injectCountryPickerBottomSheetDialog(
      CountryPickerBottomSheetDialog countryPickerBottomSheetDialog);
}

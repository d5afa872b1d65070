/*
 * Builds CountryPickerBottomSheetViewModel for Dagger from one AmeliaChatHelper provider, which
 * create() stores. Each get() asks that provider for a helper and passes it to newInstance, which
 * calls the constructor. Callers that already hold a helper can use newInstance directly.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet;

import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CountryPickerBottomSheetViewModel_Factory implements Factory<CountryPickerBottomSheetViewModel> {
  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private CountryPickerBottomSheetViewModel_Factory(
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  @Override
  public CountryPickerBottomSheetViewModel get() {
    // The provider is queried on every get(), so the helper's binding decides whether view models
    // share one helper.
    return newInstance(ameliaChatHelperProvider.get());
  }

  public static CountryPickerBottomSheetViewModel_Factory create(
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    return new CountryPickerBottomSheetViewModel_Factory(ameliaChatHelperProvider);
  }

  public static CountryPickerBottomSheetViewModel newInstance(AmeliaChatHelper ameliaChatHelper) {
    return new CountryPickerBottomSheetViewModel(ameliaChatHelper);
  }
}

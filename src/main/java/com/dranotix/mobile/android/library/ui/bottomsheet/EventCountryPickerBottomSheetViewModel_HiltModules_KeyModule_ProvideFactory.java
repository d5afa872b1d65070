/*
 * Dagger factory for EventCountryPickerBottomSheetViewModel's KeyModule entry. get() and provide()
 * both delegate to KeyModule.provide(), which returns true. create() hands back a single shared
 * instance, created the first time the nested holder class is loaded.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet;

import dagger.internal.Factory;

public final class EventCountryPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventCountryPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventCountryPickerBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EventCountryPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventCountryPickerBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

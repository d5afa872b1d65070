/*
 * Builds EventCountryPickerBottomSheetViewModel, which takes no dependencies, so the factory holds
 * no state. create() returns one shared factory kept in a lazily loaded holder class. Every get()
 * still constructs a new view model through newInstance.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet;

import dagger.internal.Factory;

public final class EventCountryPickerBottomSheetViewModel_Factory implements Factory<EventCountryPickerBottomSheetViewModel> {
  @Override
  public EventCountryPickerBottomSheetViewModel get() {
    return newInstance();
  }

  public static EventCountryPickerBottomSheetViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventCountryPickerBottomSheetViewModel newInstance() {
    return new EventCountryPickerBottomSheetViewModel();
  }

  private static final class InstanceHolder {
    static final EventCountryPickerBottomSheetViewModel_Factory INSTANCE = new EventCountryPickerBottomSheetViewModel_Factory();
  }
}

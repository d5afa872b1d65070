/*
 * Registers EventCountryPickerBottomSheetViewModel in Hilt's view model map. BindsModule maps its
 * lazy class key to the view model binding. KeyModule adds a true entry under the same key, so the
 * class is listed among the available keys.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventCountryPickerBottomSheetViewModel_HiltModules {
  private EventCountryPickerBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventCountryPickerBottomSheetViewModel.class)
    public abstract ViewModel binds(EventCountryPickerBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventCountryPickerBottomSheetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

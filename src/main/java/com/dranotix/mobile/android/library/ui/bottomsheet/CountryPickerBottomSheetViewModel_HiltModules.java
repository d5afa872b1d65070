/*
 * Registers CountryPickerBottomSheetViewModel in Hilt's view model map. BindsModule maps its lazy
 * class key to the view model binding. KeyModule puts true under the same key, marking the class
 * as an available key.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CountryPickerBottomSheetViewModel_HiltModules {
  private CountryPickerBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CountryPickerBottomSheetViewModel.class)
    public abstract ViewModel binds(CountryPickerBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CountryPickerBottomSheetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

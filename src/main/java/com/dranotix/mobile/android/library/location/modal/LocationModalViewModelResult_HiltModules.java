/*
 * Registers LocationModalViewModelResult in two maps keyed by class. BindsModule maps the key to
 * the view model, typed as ViewModel, and KeyModule maps the same key to true. Private
 * constructors stop other code from creating these holders.
 */
package com.dranotix.mobile.android.library.location.modal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationModalViewModelResult_HiltModules {
  private LocationModalViewModelResult_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationModalViewModelResult.class)
    public abstract ViewModel binds(LocationModalViewModelResult vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationModalViewModelResult.class)
    public static boolean provide() {
      return true;
    }
  }
}

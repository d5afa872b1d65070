/*
 * Registers DeeplinkViewModel in two Dagger map multibindings, both keyed lazily by the view
 * model's class. BindsModule maps the class to the view model itself, and KeyModule maps the same
 * key to true.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DeeplinkViewModel_HiltModules {
  private DeeplinkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeeplinkViewModel.class)
    public abstract ViewModel binds(DeeplinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeeplinkViewModel.class)
    public static boolean provide() {
      // The constant true entry marks DeeplinkViewModel's class as present in the key map.
      return true;
    }
  }
}

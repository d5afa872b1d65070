/*
 * Registers LocationDataManager with Hilt's ViewModel lookup. BindsModule puts it into a ViewModel
 * map under its fully qualified class name, and KeyModule adds that same name to a string set. The
 * string key and the provided name must stay identical for the two entries to match.
 */
package com.dranotix.android.shared.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationDataManager_HiltModules {
  // The outer class is never instantiated and only groups the two nested modules.
  private LocationDataManager_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dranotix.android.shared.viewmodels.LocationDataManager")
    public abstract ViewModel binds(LocationDataManager vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranotix.android.shared.viewmodels.LocationDataManager";
    }
  }
}

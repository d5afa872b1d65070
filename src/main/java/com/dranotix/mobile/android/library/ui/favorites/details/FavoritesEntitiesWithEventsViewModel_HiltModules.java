/*
 * Registers FavoritesEntitiesWithEventsViewModel in Dagger multibinding maps under a lazily
 * resolved class key. BindsModule maps that key to the view model, typed as ViewModel, and
 * KeyModule maps the same key to true. Private constructors keep these holders from being
 * instantiated.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesEntitiesWithEventsViewModel_HiltModules {
  private FavoritesEntitiesWithEventsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesEntitiesWithEventsViewModel.class)
    public abstract ViewModel binds(FavoritesEntitiesWithEventsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesEntitiesWithEventsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

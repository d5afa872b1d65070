/*
 * Creates PrePurchaseViewModel instances for Dagger from a SavedStateHandle provider captured by
 * create, which is the only way in because the constructor is private. Each get call reads the
 * provider and passes the handle to newInstance, which constructs a new view model.
 */
package com.dranotix.mobile.android.library.ui.retail.prepurchase;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrePurchaseViewModel_Factory implements Factory<PrePurchaseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private PrePurchaseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PrePurchaseViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static PrePurchaseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PrePurchaseViewModel_Factory(savedStateHandleProvider);
  }

  // Lets a caller that already holds a handle build the view model directly.
  public static PrePurchaseViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PrePurchaseViewModel(savedStateHandle);
  }
}

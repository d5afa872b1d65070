/*
 * Builds LocationModalViewModelResult objects from three providers: one for the location dialog,
 * one for the chat helper and one for the dialog result. create stores the providers, and get
 * takes one value from each and passes them to newInstance. newInstance calls the constructor with
 * the arguments in that same order, and it can also be called directly with ready values.
 */
package com.dranotix.mobile.android.library.location.modal;

import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.android.library.location.LocationDialog;
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationModalViewModelResult_Factory implements Factory<LocationModalViewModelResult> {
  private final Provider<LocationDialog> locationDialogProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private final Provider<GetLocationDialogResult> dialogResultProvider;

  private LocationModalViewModelResult_Factory(
      Provider<LocationDialog> locationDialogProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<GetLocationDialogResult> dialogResultProvider) {
    this.locationDialogProvider = locationDialogProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
    this.dialogResultProvider = dialogResultProvider;
  }

  @Override
  public LocationModalViewModelResult get() {
    // The providers are read on every call, so each view model gets whatever instances they return
    // at that moment. The argument order must match the constructor's parameters.
    return newInstance(locationDialogProvider.get(), ameliaChatHelperProvider.get(), dialogResultProvider.get());
  }

  public static LocationModalViewModelResult_Factory create(
      Provider<LocationDialog> locationDialogProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<GetLocationDialogResult> dialogResultProvider) {
    return new LocationModalViewModelResult_Factory(locationDialogProvider, ameliaChatHelperProvider, dialogResultProvider);
  }

  public static LocationModalViewModelResult newInstance(LocationDialog locationDialog,
      AmeliaChatHelper ameliaChatHelper, GetLocationDialogResult dialogResult) {
    return new LocationModalViewModelResult(locationDialog, ameliaChatHelper, dialogResult);
  }
}

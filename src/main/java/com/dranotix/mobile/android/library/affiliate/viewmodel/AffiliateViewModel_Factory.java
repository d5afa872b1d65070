/*
 * Builds AffiliateViewModel instances for Dagger from two providers, one for
 * GetAffiliateTrackingData and one for SaveAffiliateTrackingData. create stores the providers, get
 * resolves both on every call, and newInstance passes them straight to the view model constructor.
 */
package com.dranotix.mobile.android.library.affiliate.viewmodel;

import com.dranotix.mobile.android.library.affiliate.usecase.GetAffiliateTrackingData;
import com.dranotix.mobile.android.library.affiliate.usecase.SaveAffiliateTrackingData;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AffiliateViewModel_Factory implements Factory<AffiliateViewModel> {
  private final Provider<GetAffiliateTrackingData> getAffiliateTrackingDataProvider;

  private final Provider<SaveAffiliateTrackingData> saveAffiliateTrackingDataProvider;

  private AffiliateViewModel_Factory(
      Provider<GetAffiliateTrackingData> getAffiliateTrackingDataProvider,
      Provider<SaveAffiliateTrackingData> saveAffiliateTrackingDataProvider) {
    this.getAffiliateTrackingDataProvider = getAffiliateTrackingDataProvider;
    this.saveAffiliateTrackingDataProvider = saveAffiliateTrackingDataProvider;
  }

  @Override
  public AffiliateViewModel get() {
    // Java evaluates arguments left to right, so the get-data provider is asked before the
    // save-data provider, and each call yields a new AffiliateViewModel.
    return newInstance(getAffiliateTrackingDataProvider.get(), saveAffiliateTrackingDataProvider.get());
  }

  // The constructor is private, so this is the only way to obtain a factory.
  public static AffiliateViewModel_Factory create(
      Provider<GetAffiliateTrackingData> getAffiliateTrackingDataProvider,
      Provider<SaveAffiliateTrackingData> saveAffiliateTrackingDataProvider) {
    return new AffiliateViewModel_Factory(getAffiliateTrackingDataProvider, saveAffiliateTrackingDataProvider);
  }

  public static AffiliateViewModel newInstance(GetAffiliateTrackingData getAffiliateTrackingData,
      SaveAffiliateTrackingData saveAffiliateTrackingData) {
    return new AffiliateViewModel(getAffiliateTrackingData, saveAffiliateTrackingData);
  }
}

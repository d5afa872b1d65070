/*
 * Builds PurchaseViewModel instances from two use cases, GetAffiliateTrackingData and
 * SendAffiliateConversion. create stores a provider for each one. Each get call pulls one value
 * from each provider and passes them to newInstance, which calls the constructor. newInstance also
 * serves callers that already hold both values, so the constructor's parameter order is fixed
 * here.
 */
package com.dranotix.mobile.android.library.retail.purchase;

import com.dranotix.mobile.android.library.affiliate.usecase.GetAffiliateTrackingData;
import com.dranotix.mobile.android.library.affiliate.usecase.SendAffiliateConversion;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<GetAffiliateTrackingData> getAffiliateTrackingDataProvider;

  private final Provider<SendAffiliateConversion> sendAffiliateConversionProvider;

  private PurchaseViewModel_Factory(
      Provider<GetAffiliateTrackingData> getAffiliateTrackingDataProvider,
      Provider<SendAffiliateConversion> sendAffiliateConversionProvider) {
    this.getAffiliateTrackingDataProvider = getAffiliateTrackingDataProvider;
    this.sendAffiliateConversionProvider = sendAffiliateConversionProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Pulls from both providers on every call, so each PurchaseViewModel gets whatever each
    // provider yields at that moment; no instance is cached in this factory.
    return newInstance(getAffiliateTrackingDataProvider.get(), sendAffiliateConversionProvider.get());
  }

  public static PurchaseViewModel_Factory create(
      Provider<GetAffiliateTrackingData> getAffiliateTrackingDataProvider,
      Provider<SendAffiliateConversion> sendAffiliateConversionProvider) {
    return new PurchaseViewModel_Factory(getAffiliateTrackingDataProvider, sendAffiliateConversionProvider);
  }

  public static PurchaseViewModel newInstance(
      GetAffiliateTrackingData getAffiliateTrackingData,
      SendAffiliateConversion sendAffiliateConversion) {
    return new PurchaseViewModel(getAffiliateTrackingData, sendAffiliateConversion);
  }
}

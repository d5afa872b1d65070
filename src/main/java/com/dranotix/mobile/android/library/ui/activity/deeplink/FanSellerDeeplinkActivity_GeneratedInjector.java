/*
 * Declares one method that fills the fields of a given FanSellerDeeplinkActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

public interface FanSellerDeeplinkActivity_GeneratedInjector {
  void injectFanSellerDeeplinkActivity(FanSellerDeeplinkActivity fanSellerDeeplinkActivity);
}

package com.dranotix.mobile.fansell.ui.activity;

/**
 * The Hilt component implements this to fill the injected fields of FanSellerLandingActivity.
 */
public interface FanSellerLandingActivity_GeneratedInjector {
  void injectFanSellerLandingActivity(FanSellerLandingActivity fanSellerLandingActivity);
}

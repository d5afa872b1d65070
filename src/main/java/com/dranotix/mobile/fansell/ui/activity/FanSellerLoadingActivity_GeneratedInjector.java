package com.dranotix.mobile.fansell.ui.activity;

/**
 * The Hilt component implements this to fill the injected fields of FanSellerLoadingActivity.
 */
public interface FanSellerLoadingActivity_GeneratedInjector {
  void injectFanSellerLoadingActivity(FanSellerLoadingActivity fanSellerLoadingActivity);
}

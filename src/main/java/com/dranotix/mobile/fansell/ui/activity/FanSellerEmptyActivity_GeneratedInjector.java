package com.dranotix.mobile.fansell.ui.activity;

/**
 * The Hilt component implements this to fill the injected fields of FanSellerEmptyActivity.
 */
public interface FanSellerEmptyActivity_GeneratedInjector {
  void injectFanSellerEmptyActivity(FanSellerEmptyActivity fanSellerEmptyActivity);
}

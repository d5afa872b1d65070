package com.dranotix.mobile.fansell.ui.fragment;

/**
 * The Hilt component implements this to fill the injected fields of FanSellerLoadingFragment.
 */
public interface FanSellerLoadingFragment_GeneratedInjector {
  void injectFanSellerLoadingFragment(FanSellerLoadingFragment fanSellerLoadingFragment);
}

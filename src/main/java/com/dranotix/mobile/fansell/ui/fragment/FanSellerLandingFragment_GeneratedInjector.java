/*
 * Declares the method through which Hilt injects dependencies into a FanSellerLandingFragment
 * instance.
 */
package com.dranotix.mobile.fansell.ui.fragment;

public interface FanSellerLandingFragment_GeneratedInjector {
  void injectFanSellerLandingFragment(FanSellerLandingFragment fanSellerLandingFragment);
}

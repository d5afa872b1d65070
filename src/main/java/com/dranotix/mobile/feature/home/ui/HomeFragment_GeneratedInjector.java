/*
 * Declares the one hook a Hilt component implements to inject a HomeFragment.
 */
package com.dranotix.mobile.feature.home.ui;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}

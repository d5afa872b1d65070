package com.dranotix.mobile.fansell.ui.activity;

/**
 * The Hilt component implements this to fill the injected fields of ActiveListingActivity.
 */
public interface ActiveListingActivity_GeneratedInjector {
  void injectActiveListingActivity(ActiveListingActivity activeListingActivity);
}

package com.dranotix.mobile.fansell.ui.activity;

/**
 * The Hilt component implements this to fill the injected fields of SellYourTicketsActivity.
 */
public interface SellYourTicketsActivity_GeneratedInjector {
  void injectSellYourTicketsActivity(SellYourTicketsActivity sellYourTicketsActivity);
}

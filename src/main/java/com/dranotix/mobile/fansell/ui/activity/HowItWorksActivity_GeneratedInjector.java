/*
 * Declares the method through which Hilt injects dependencies into a HowItWorksActivity instance.
 */
package com.dranotix.mobile.fansell.ui.activity;

public interface HowItWorksActivity_GeneratedInjector {
  void injectHowItWorksActivity(HowItWorksActivity howItWorksActivity);
}

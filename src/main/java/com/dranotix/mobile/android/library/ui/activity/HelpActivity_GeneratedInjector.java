/*
 * Declares one method, injectHelpActivity, taking the HelpActivity to act on.
 */
package com.dranotix.mobile.android.library.ui.activity;

public interface HelpActivity_GeneratedInjector {
  void injectHelpActivity(HelpActivity helpActivity);
}

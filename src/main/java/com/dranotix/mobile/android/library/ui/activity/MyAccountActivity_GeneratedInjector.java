/*
 * Declares one method, injectMyAccountActivity, taking the MyAccountActivity to act on.
 */
package com.dranotix.mobile.android.library.ui.activity;

public interface MyAccountActivity_GeneratedInjector {
  void injectMyAccountActivity(MyAccountActivity myAccountActivity);
}

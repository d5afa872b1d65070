/*
 * Declares the method through which a component injects dependencies into a
 * MyAccountDeeplinkActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

public interface MyAccountDeeplinkActivity_GeneratedInjector {
  void injectMyAccountDeeplinkActivity(MyAccountDeeplinkActivity myAccountDeeplinkActivity);
}

/*
 * Declares the method through which a component injects dependencies into a
 * ForYouDeeplinkActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

public interface ForYouDeeplinkActivity_GeneratedInjector {
  void injectForYouDeeplinkActivity(ForYouDeeplinkActivity forYouDeeplinkActivity);
}

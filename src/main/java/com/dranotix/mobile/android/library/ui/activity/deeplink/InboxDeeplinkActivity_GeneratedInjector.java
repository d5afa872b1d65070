/*
 * Declares the method through which a component injects dependencies into an
 * InboxDeeplinkActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

public interface InboxDeeplinkActivity_GeneratedInjector {
  void injectInboxDeeplinkActivity(InboxDeeplinkActivity inboxDeeplinkActivity);
}

/*
 * Declares the method through which a component injects dependencies into a
 * MyEventsDeeplinkActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

public interface MyEventsDeeplinkActivity_GeneratedInjector {
  void injectMyEventsDeeplinkActivity(MyEventsDeeplinkActivity myEventsDeeplinkActivity);
}

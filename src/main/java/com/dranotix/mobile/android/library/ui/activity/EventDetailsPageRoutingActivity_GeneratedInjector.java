/*
 * Declares one method through which an implementing component injects dependencies into an
 * EventDetailsPageRoutingActivity.
 */
package com.dranotix.mobile.android.library.ui.activity;

public interface EventDetailsPageRoutingActivity_GeneratedInjector {
  void injectEventDetailsPageRoutingActivity(
      com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
      eventDetailsPageRoutingActivity);
}

/*
 * Hilt entry point in the activity component whose one method injects a VenueDetailActivity's
 * dependencies.
 */
package com.dranotix.mobile.android.library.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VenueDetailActivity_GeneratedInjector {
  void injectVenueDetailActivity(VenueDetailActivity venueDetailActivity);
}

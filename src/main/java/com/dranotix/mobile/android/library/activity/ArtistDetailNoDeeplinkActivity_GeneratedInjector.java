/*
 * Hilt entry point installed in the activity component; its single method injects dependencies
 * into an ArtistDetailNoDeeplinkActivity instance.
 */
package com.dranotix.mobile.android.library.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ArtistDetailNoDeeplinkActivity_GeneratedInjector {
  void injectArtistDetailNoDeeplinkActivity(
      ArtistDetailNoDeeplinkActivity artistDetailNoDeeplinkActivity);
}

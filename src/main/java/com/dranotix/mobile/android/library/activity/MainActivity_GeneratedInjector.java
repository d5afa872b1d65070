/*
 * Hilt entry point in the activity component; Hilt_MainActivity's inject() casts the component to
 * it to fill MainActivity's fields.
 */
package com.dranotix.mobile.android.library.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

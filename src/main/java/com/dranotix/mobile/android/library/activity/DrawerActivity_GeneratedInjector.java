/*
 * Hilt entry point, installed in the activity component, through which the generated component
 * injects a DrawerActivity's @Inject members.
 */
package com.dranotix.mobile.android.library.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DrawerActivity_GeneratedInjector {
  void injectDrawerActivity(DrawerActivity drawerActivity);
}

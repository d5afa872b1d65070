/*
 * Declares the method Hilt uses to inject BottomNavigationActivity's fields.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation;

public interface BottomNavigationActivity_GeneratedInjector {
  void injectBottomNavigationActivity(BottomNavigationActivity bottomNavigationActivity);
}

/*
 * Declares the method through which the dependency graph fills a MyEventsFragment's fields.
 */
package com.dranotix.mobile.android.library.ui.myevents;

public interface MyEventsFragment_GeneratedInjector {
  void injectMyEventsFragment(MyEventsFragment fragment);
}

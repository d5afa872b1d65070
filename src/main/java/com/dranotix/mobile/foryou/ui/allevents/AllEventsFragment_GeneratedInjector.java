package com.dranotix.mobile.foryou.ui.allevents;

/**
 * The Hilt component implements this to fill the injected fields of AllEventsFragment.
 */
public interface AllEventsFragment_GeneratedInjector {
  void injectAllEventsFragment(AllEventsFragment allEventsFragment);
}

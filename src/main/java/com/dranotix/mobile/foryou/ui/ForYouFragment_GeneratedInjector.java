package com.dranotix.mobile.foryou.ui;

/**
 * The Hilt component implements this to fill the injected fields of ForYouFragment.
 */
public interface ForYouFragment_GeneratedInjector {
  void injectForYouFragment(ForYouFragment forYouFragment);
}

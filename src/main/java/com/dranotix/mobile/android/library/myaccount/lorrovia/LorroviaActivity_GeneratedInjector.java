package com.dranotix.mobile.android.library.myaccount.lorrovia;

/**
 * Hilt entry point through which the component injects fields of a LorroviaActivity.
 */
public interface LorroviaActivity_GeneratedInjector {
  void injectLorroviaActivity(LorroviaActivity lorroviaActivity);
}

/*
 * Declares the hook through which an AmeliaActivity receives its injected members.
 */
package com.dranotix.mobile.android.library.amelia;

public interface AmeliaActivity_GeneratedInjector {
  void injectAmeliaActivity(AmeliaActivity ameliaActivity);
}

/*
 * Declares the hook through which an AmeliaFragment receives its injected members.
 */
package com.dranotix.mobile.android.library.amelia;

public interface AmeliaFragment_GeneratedInjector {
  void injectAmeliaFragment(AmeliaFragment ameliaFragment);
}

/*
 * Supplies WebViewClientErrorHandler objects to Dagger with no dependencies; create returns one
 * shared factory, and each get builds a new handler through newInstance.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import dagger.internal.Factory;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "TypeParameterUnusedInFormals",
  "SameNameButDifferent"
})
public final class WebViewClientErrorHandler_Factory implements Factory<WebViewClientErrorHandler> {
  @Override
  public WebViewClientErrorHandler get() {
    return newInstance();
  }

  public static WebViewClientErrorHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebViewClientErrorHandler newInstance() {
    return new WebViewClientErrorHandler();
  }

  // Lazy holder: INSTANCE is created only when create first touches this class, and class
  // initialization guarantees it is created only once.
  private static final class InstanceHolder {
    static final WebViewClientErrorHandler_Factory INSTANCE = new WebViewClientErrorHandler_Factory();
  }
}

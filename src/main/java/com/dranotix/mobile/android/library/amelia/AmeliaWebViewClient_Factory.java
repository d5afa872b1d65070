/*
 * Builds AmeliaWebViewClient for Dagger around an AmeliaWebViewListener provider: create stores
 * the provider, get resolves it on each call, and newInstance calls the constructor.
 */
package com.dranotix.mobile.android.library.amelia;

import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmeliaWebViewClient_Factory implements Factory<AmeliaWebViewClient> {
  private final Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider;

  private AmeliaWebViewClient_Factory(
      Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider) {
    this.ameliaWebViewListenerProvider = ameliaWebViewListenerProvider;
  }

  @Override
  public AmeliaWebViewClient get() {
    // The listener is resolved on every call, so whether clients share one listener depends on how
    // that binding is scoped, not on this factory.
    return newInstance(ameliaWebViewListenerProvider.get());
  }

  public static AmeliaWebViewClient_Factory create(
      Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider) {
    return new AmeliaWebViewClient_Factory(ameliaWebViewListenerProvider);
  }

  public static AmeliaWebViewClient newInstance(AmeliaWebViewListener ameliaWebViewListener) {
    return new AmeliaWebViewClient(ameliaWebViewListener);
  }
}

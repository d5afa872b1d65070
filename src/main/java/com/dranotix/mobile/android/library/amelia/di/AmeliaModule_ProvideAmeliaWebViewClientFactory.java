/*
 * Dagger factory that builds the AmeliaWebViewClient from an AmeliaWebViewListener. get resolves
 * the listener provider, and the static helper then calls the module's Kotlin object and rejects a
 * null result.
 */
package com.dranotix.mobile.android.library.amelia.di;

import com.dranotix.mobile.android.library.amelia.AmeliaWebViewClient;
import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmeliaModule_ProvideAmeliaWebViewClientFactory implements Factory<AmeliaWebViewClient> {
  private final Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider;

  private AmeliaModule_ProvideAmeliaWebViewClientFactory(Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider) {
    this.ameliaWebViewListenerProvider = ameliaWebViewListenerProvider;
  }

  @Override
  public AmeliaWebViewClient get() {
    // A new client is constructed on each get; whether clients share one listener depends on what
    // the listener provider returns.
    return provideAmeliaWebViewClient(ameliaWebViewListenerProvider.get());
  }

  public static AmeliaModule_ProvideAmeliaWebViewClientFactory create(Provider<AmeliaWebViewListener> ameliaWebViewListenerProvider) {
    return new AmeliaModule_ProvideAmeliaWebViewClientFactory(ameliaWebViewListenerProvider);
  }

  public static AmeliaWebViewClient provideAmeliaWebViewClient(AmeliaWebViewListener ameliaWebViewListener) {
    // INSTANCE is the Kotlin object's single instance, so the factory holds no module field.
    return Preconditions.checkNotNullFromProvides(AmeliaModule.INSTANCE.provideAmeliaWebViewClient(ameliaWebViewListener));
  }
}

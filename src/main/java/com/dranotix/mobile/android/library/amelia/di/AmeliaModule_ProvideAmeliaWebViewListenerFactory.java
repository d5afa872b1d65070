/*
 * Dagger factory with no inputs: each get calls AmeliaModule.INSTANCE.provideAmeliaWebViewListener
 * through the static helper and returns a new, null-checked AmeliaWebViewListenerImpl.
 */
package com.dranotix.mobile.android.library.amelia.di;

import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmeliaModule_ProvideAmeliaWebViewListenerFactory implements Factory<AmeliaWebViewListener> {
  /**
   * Holds no state, so the private constructor exists only for create.
   */
  private AmeliaModule_ProvideAmeliaWebViewListenerFactory() {
  }

  @Override
  public AmeliaWebViewListener get() {
    return provideAmeliaWebViewListener();
  }

  public static AmeliaModule_ProvideAmeliaWebViewListenerFactory create() {
    return new AmeliaModule_ProvideAmeliaWebViewListenerFactory();
  }

  public static AmeliaWebViewListener provideAmeliaWebViewListener() {
    return Preconditions.checkNotNullFromProvides(AmeliaModule.INSTANCE.provideAmeliaWebViewListener());
  }
}

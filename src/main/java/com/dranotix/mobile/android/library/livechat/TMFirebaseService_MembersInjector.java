/*
 * Fills the ameliaUtil field of a TMFirebaseService. create wraps a provider, and injectMembers
 * takes an AmeliaUtil from it and assigns it through the static injectAmeliaUtil, which can also
 * be called directly with a ready value.
 */
package com.dranotix.mobile.android.library.livechat;

import com.dranotix.mobile.android.library.amelia.AmeliaUtil;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TMFirebaseService_MembersInjector implements MembersInjector<TMFirebaseService> {
  private final Provider<AmeliaUtil> ameliaUtilProvider;

  private TMFirebaseService_MembersInjector(Provider<AmeliaUtil> ameliaUtilProvider) {
    this.ameliaUtilProvider = ameliaUtilProvider;
  }

  @Override
  public void injectMembers(TMFirebaseService instance) {
    // The provider is asked on every injection, so whether services share one AmeliaUtil depends
    // on that provider.
    injectAmeliaUtil(instance, ameliaUtilProvider.get());
  }

  public static MembersInjector<TMFirebaseService> create(
      Provider<AmeliaUtil> ameliaUtilProvider) {
    return new TMFirebaseService_MembersInjector(ameliaUtilProvider);
  }

  public static void injectAmeliaUtil(TMFirebaseService instance, AmeliaUtil ameliaUtil) {
    instance.ameliaUtil = ameliaUtil;
  }
}

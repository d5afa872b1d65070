/*
 * Dagger factory that gets an AmeliaChatHelper from its provider and passes it to
 * AmeliaModule.INSTANCE.provideAmeliaUtil, returning the null-checked AmeliaUtilImpl. create is
 * the only way to build it, because the constructor is private.
 */
package com.dranotix.mobile.android.library.amelia.di;

import com.dranotix.mobile.android.library.amelia.AmeliaUtil;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmeliaModule_ProvideAmeliaUtilFactory implements Factory<AmeliaUtil> {
  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private AmeliaModule_ProvideAmeliaUtilFactory(Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  @Override
  public AmeliaUtil get() {
    // The helper is resolved first, so building the util also builds a chat helper whenever that
    // provider creates one per call.
    return provideAmeliaUtil(ameliaChatHelperProvider.get());
  }

  public static AmeliaModule_ProvideAmeliaUtilFactory create(Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    return new AmeliaModule_ProvideAmeliaUtilFactory(ameliaChatHelperProvider);
  }

  public static AmeliaUtil provideAmeliaUtil(AmeliaChatHelper ameliaChatHelper) {
    return Preconditions.checkNotNullFromProvides(AmeliaModule.INSTANCE.provideAmeliaUtil(ameliaChatHelper));
  }
}

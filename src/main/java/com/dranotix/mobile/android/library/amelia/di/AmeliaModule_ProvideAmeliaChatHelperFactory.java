/*
 * Dagger factory for AmeliaModule.provideAmeliaChatHelper. There is no module field because the
 * module is a Kotlin object, reached through INSTANCE, and get resolves the Context provider on
 * each call before invoking it.
 */
package com.dranotix.mobile.android.library.amelia.di;

import android.content.Context;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmeliaModule_ProvideAmeliaChatHelperFactory implements Factory<AmeliaChatHelper> {
  private final Provider<Context> contextProvider;

  private AmeliaModule_ProvideAmeliaChatHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AmeliaChatHelper get() {
    // This factory applies no scope: each get constructs a new AmeliaChatHelperImpl.
    return provideAmeliaChatHelper(contextProvider.get());
  }

  public static AmeliaModule_ProvideAmeliaChatHelperFactory create(Provider<Context> contextProvider) {
    return new AmeliaModule_ProvideAmeliaChatHelperFactory(contextProvider);
  }

  public static AmeliaChatHelper provideAmeliaChatHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AmeliaModule.INSTANCE.provideAmeliaChatHelper(context));
  }
}

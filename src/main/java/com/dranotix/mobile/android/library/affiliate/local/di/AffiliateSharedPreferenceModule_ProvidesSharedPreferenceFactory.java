/*
 * Dagger factory for the SharedPreferences that AffiliateSharedPreferenceModule makes from a
 * Context. get resolves the Context provider, then defers to the static providesSharedPreference,
 * which calls the module and checks the result.
 */
package com.dranotix.mobile.android.library.affiliate.local.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AffiliateSharedPreferenceModule_ProvidesSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final AffiliateSharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  private AffiliateSharedPreferenceModule_ProvidesSharedPreferenceFactory(AffiliateSharedPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so every get resolves the Context again and runs the module method
    // again.
    return providesSharedPreference(module, contextProvider.get());
  }

  public static AffiliateSharedPreferenceModule_ProvidesSharedPreferenceFactory create(AffiliateSharedPreferenceModule module, Provider<Context> contextProvider) {
    return new AffiliateSharedPreferenceModule_ProvidesSharedPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences providesSharedPreference(AffiliateSharedPreferenceModule instance, Context context) {
    // checkNotNullFromProvides throws rather than pass on a null from the @Provides method.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreference(context));
  }
}

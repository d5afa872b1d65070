/*
 * Dagger factory for FirebaseRemoteConfigProvider. get() takes a Context and a
 * FirebaseRemoteConfig from its two providers and passes them to
 * FirebaseModule.INSTANCE.provideFirebaseRemoteConfigProvider. Nothing is kept between calls, so
 * every get() asks both providers and the module again.
 */
package com.dranotix.mobile.android.library.firebase.di;

import android.content.Context;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvideFirebaseRemoteConfigProviderFactory implements Factory<FirebaseRemoteConfigProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Private: only create makes instances.
   */
  private FirebaseModule_ProvideFirebaseRemoteConfigProviderFactory(Provider<Context> contextProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public FirebaseRemoteConfigProvider get() {
    // The Context is taken before the remote config; if the first provider throws, the second is
    // not asked.
    return provideFirebaseRemoteConfigProvider(contextProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseRemoteConfigProviderFactory create(Provider<Context> contextProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new FirebaseModule_ProvideFirebaseRemoteConfigProviderFactory(contextProvider, firebaseRemoteConfigProvider);
  }

  public static FirebaseRemoteConfigProvider provideFirebaseRemoteConfigProvider(Context context, FirebaseRemoteConfig firebaseRemoteConfig) {
    // A null from the module becomes a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseRemoteConfigProvider(context, firebaseRemoteConfig));
  }
}

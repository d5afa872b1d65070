/*
 * Dagger factory that gets a FirebaseAnalytics by passing the Context from its one provider to
 * FirebaseModule.INSTANCE.provideFirebaseAnalytics; nothing is cached here.
 */
package com.dranotix.mobile.android.library.firebase.di;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  private FirebaseModule_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context is fetched again on every call.
    return provideFirebaseAnalytics(contextProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAnalyticsFactory create(Provider<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    // A null from the module becomes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}

/*
 * A Dagger factory that builds the LormelixTracker from a FirebaseRemoteConfigProvider. Each get
 * takes the config provider from its Provider and calls the module again, so this factory caches
 * nothing between calls; a null tracker raises an exception.
 */
package com.dranotix.mobile.android.library.di;

import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackerModule_ProvideLormeLixTrackerFactory implements Factory<LormelixTracker> {
  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProviderProvider;

  private TrackerModule_ProvideLormeLixTrackerFactory(Provider<FirebaseRemoteConfigProvider> remoteConfigProviderProvider) {
    this.remoteConfigProviderProvider = remoteConfigProviderProvider;
  }

  @Override
  public LormelixTracker get() {
    return provideLormeLixTracker(remoteConfigProviderProvider.get());
  }

  public static TrackerModule_ProvideLormeLixTrackerFactory create(Provider<FirebaseRemoteConfigProvider> remoteConfigProviderProvider) {
    // Each create wraps the given provider in a new factory; the provider is only asked for a
    // value when get runs.
    return new TrackerModule_ProvideLormeLixTrackerFactory(remoteConfigProviderProvider);
  }

  public static LormelixTracker provideLormeLixTracker(FirebaseRemoteConfigProvider remoteConfigProvider) {
    return Preconditions.checkNotNullFromProvides(TrackerModule.INSTANCE.provideLormeLixTracker(remoteConfigProvider));
  }
}

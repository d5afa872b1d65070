/*
 * Copies three dependencies into fields of an App instance, as a Dagger MembersInjector: an
 * analytics tracker, a lormelix tracker and a remote config provider. create wraps three providers
 * in a new injector. injectMembers pulls one value from each provider and hands it to a matching
 * static setter, which writes the field directly. The setters are public and static, so other
 * generated code can assign a single field without building an injector.
 */
package com.dranotix.mobile.android.library;

import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<LormelixTracker> lormelixTrackerProvider;

  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProvider;

  // Private, so instances come only from create; the providers are stored as given, with no null
  // check.
  private App_MembersInjector(Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<LormelixTracker> lormelixTrackerProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.lormelixTrackerProvider = lormelixTrackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<App> create(
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<LormelixTracker> lormelixTrackerProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    return new App_MembersInjector(firebaseAnalyticsTrackerProvider, lormelixTrackerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each provider is asked once per call, in this order: analytics tracker, lormelix tracker,
    // then remote config. The binding behind each provider decides whether a new or a shared
    // object comes back.
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
    injectLormelixTracker(instance, lormelixTrackerProvider.get());
    injectRemoteConfigProvider(instance, remoteConfigProvider.get());
  }

  // Writes the field straight from another class, so that field on App cannot be private. A null
  // instance throws NullPointerException, while a null value is stored as is.
  public static void injectFirebaseAnalyticsTracker(App instance,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  public static void injectLormelixTracker(App instance, LormelixTracker lormelixTracker) {
    instance.lormelixTracker = lormelixTracker;
  }

  public static void injectRemoteConfigProvider(App instance,
      FirebaseRemoteConfigProvider remoteConfigProvider) {
    instance.remoteConfigProvider = remoteConfigProvider;
  }
}

/*
 * Injects five dependencies into a TicketmasterApp by writing its fields directly. A static
 * factory wraps five providers in an instance. When injectMembers runs, it asks each provider for
 * a value and passes it to a matching static setter, and each setter does a single assignment. The
 * setters are public, so other code can set one field without providers, and nothing here checks a
 * value for null.
 */
package com.dranotix.mobile.android;

import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements dagger's MembersInjector for TicketmasterApp, so callers can fill the fields of an
 * app object that already exists.
 */
public final class TicketmasterApp_MembersInjector implements MembersInjector<TicketmasterApp> {
  /**
   * The providers themselves are kept, not their values, so a later injectMembers call gets
   * whatever the providers return at that time.
   */
  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProvider;

  private final Provider<LormelixTracker> lormelixTrackerProvider;

  private final Provider<CoroutineScope> appCoroutineScopeProvider;

  /**
   * It is private, so create is the only way to build one, and each provider is stored as passed.
   */
  private TicketmasterApp_MembersInjector(Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider,
      Provider<LormelixTracker> lormelixTrackerProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider) {
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.lormelixTrackerProvider = lormelixTrackerProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  /**
   * Calls get() on every provider each time it runs, in a fixed order: chat helper, analytics,
   * remote config, lormelix, then scope. If a provider throws, the fields before it stay set.
   */
  @Override
  public void injectMembers(TicketmasterApp instance) {
    injectAmeliaChatHelper(instance, ameliaChatHelperProvider.get());
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
    injectRemoteConfigProvider(instance, remoteConfigProvider.get());
    injectLormelixTracker(instance, lormelixTrackerProvider.get());
    injectAppCoroutineScope(instance, appCoroutineScopeProvider.get());
  }

  /**
   * Returns a new injector on each call, and nothing is cached between calls.
   */
  public static MembersInjector<TicketmasterApp> create(
      Provider<AmeliaChatHelper> ameliaChatHelperProvider,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider,
      Provider<LormelixTracker> lormelixTrackerProvider,
      Provider<CoroutineScope> appCoroutineScopeProvider) {
    return new TicketmasterApp_MembersInjector(ameliaChatHelperProvider, firebaseAnalyticsTrackerProvider, remoteConfigProvider, lormelixTrackerProvider, appCoroutineScopeProvider);
  }

  /**
   * Overwrites the field with whatever is passed, null included, and the other four setters follow
   * the same one-line pattern.
   */
  public static void injectAmeliaChatHelper(TicketmasterApp instance,
      AmeliaChatHelper ameliaChatHelper) {
    instance.ameliaChatHelper = ameliaChatHelper;
  }

  public static void injectFirebaseAnalyticsTracker(TicketmasterApp instance,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }

  public static void injectRemoteConfigProvider(TicketmasterApp instance,
      FirebaseRemoteConfigProvider remoteConfigProvider) {
    instance.remoteConfigProvider = remoteConfigProvider;
  }

  public static void injectLormelixTracker(TicketmasterApp instance,
      LormelixTracker lormelixTracker) {
    instance.lormelixTracker = lormelixTracker;
  }

  public static void injectAppCoroutineScope(TicketmasterApp instance,
      CoroutineScope appCoroutineScope) {
    // Only stores the scope, and nothing in this class launches work in it or cancels it.
    instance.appCoroutineScope = appCoroutineScope;
  }
}

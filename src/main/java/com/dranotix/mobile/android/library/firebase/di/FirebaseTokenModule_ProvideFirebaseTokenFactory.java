/*
 * Supplies FirebaseTokenRetriever instances for injection by passing each get call to
 * FirebaseTokenModule.INSTANCE, with no caching in the factory. A null from the module is rejected
 * by checkNotNullFromProvides. create always returns the one factory held in InstanceHolder.
 */
package com.dranotix.mobile.android.library.firebase.di;

import com.dranotix.mobile.android.library.util.FirebaseTokenRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseTokenModule_ProvideFirebaseTokenFactory implements Factory<FirebaseTokenRetriever> {
  @Override
  public FirebaseTokenRetriever get() {
    return provideFirebaseToken();
  }

  public static FirebaseTokenModule_ProvideFirebaseTokenFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseTokenRetriever provideFirebaseToken() {
    return Preconditions.checkNotNullFromProvides(FirebaseTokenModule.INSTANCE.provideFirebaseToken());
  }

  /**
   * Lazy holder: the JVM initializes this class, and so builds the factory once, on the first call
   * to create.
   */
  private static final class InstanceHolder {
    private static final FirebaseTokenModule_ProvideFirebaseTokenFactory INSTANCE = new FirebaseTokenModule_ProvideFirebaseTokenFactory();
  }
}

/*
 * Dagger factory for FirebaseTokenRetriever with no dependencies. create() returns one shared
 * factory, and each get() asks FirebaseModule.INSTANCE.provideFirebaseToken again.
 */
package com.dranotix.mobile.android.library.firebase.di;

import com.dranotix.mobile.android.library.util.FirebaseTokenRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseTokenFactory implements Factory<FirebaseTokenRetriever> {
  @Override
  public FirebaseTokenRetriever get() {
    return provideFirebaseToken();
  }

  public static FirebaseModule_ProvideFirebaseTokenFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseTokenRetriever provideFirebaseToken() {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseToken());
  }

  /**
   * Made lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    static final FirebaseModule_ProvideFirebaseTokenFactory INSTANCE = new FirebaseModule_ProvideFirebaseTokenFactory();
  }
}

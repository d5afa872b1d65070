/*
 * Builds CookieResolver objects for Dagger from four dependencies: two Strings, an AuthRepository
 * and the Android CookieManager. create stores a Provider for each, and get resolves all four on
 * every call in the same order and passes them to newInstance, which calls the constructor.
 * Nothing is resolved while the factory is being built.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import android.webkit.CookieManager;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "TypeParameterUnusedInFormals",
  "SameNameButDifferent"
})
public final class CookieResolver_Factory implements Factory<CookieResolver> {
  // consumerKeyProvider and uniqueIdProvider have the same type, Provider of String, so the
  // compiler cannot catch a swap. Only their position in create, the constructor, get and
  // newInstance keeps the consumer key and the unique id apart.
  private final Provider<String> consumerKeyProvider;

  private final Provider<String> uniqueIdProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private CookieResolver_Factory(Provider<String> consumerKeyProvider,
                                 Provider<String> uniqueIdProvider,
                                 Provider<AuthRepository> authRepositoryProvider,
                                 Provider<CookieManager> cookieManagerProvider) {
    this.consumerKeyProvider = consumerKeyProvider;
    this.uniqueIdProvider = uniqueIdProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CookieResolver get() {
    // Each get resolves every provider again, so a new CookieResolver is built each time. The
    // strings and CookieManager it receives depend on how the providers supply them.
    return newInstance(consumerKeyProvider.get(), uniqueIdProvider.get(), authRepositoryProvider.get(), cookieManagerProvider.get());
  }

  public static CookieResolver_Factory create(Provider<String> consumerKeyProvider,
                                              Provider<String> uniqueIdProvider,
                                              Provider<AuthRepository> authRepositoryProvider,
                                              Provider<CookieManager> cookieManagerProvider) {
    return new CookieResolver_Factory(consumerKeyProvider, uniqueIdProvider, authRepositoryProvider, cookieManagerProvider);
  }

  public static CookieResolver newInstance(String consumerKey, String uniqueId, AuthRepository authRepository, CookieManager cookieManager) {
    return new CookieResolver(consumerKey, uniqueId, authRepository, cookieManager);
  }
}

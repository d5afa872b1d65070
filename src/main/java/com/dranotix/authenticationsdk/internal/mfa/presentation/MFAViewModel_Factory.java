/*
 * Builds MFAViewModel objects for Dagger from four dependencies: CookieResolver, MFATokenFetcher,
 * DeviceVerificationInteractor and WebViewClientErrorHandler. create stores one Provider for each,
 * and get resolves all four and calls newInstance, which calls the constructor. It takes the same
 * four providers as MFAViewModel_Factory_Factory, but it produces the view model itself rather
 * than an MFAViewModel.Factory.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "TypeParameterUnusedInFormals",
  "SameNameButDifferent"
})
public final class MFAViewModel_Factory implements Factory<MFAViewModel> {
  // Every dependency is held as a Provider rather than a value, so nothing is created until get is
  // called, and a new set of dependencies is requested on each get.
  private final Provider<CookieResolver> cookieResolverProvider;

  private final Provider<MFATokenFetcher> tokenFetcherProvider;

  private final Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider;

  private final Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider;

  private MFAViewModel_Factory(Provider<CookieResolver> cookieResolverProvider,
                               Provider<MFATokenFetcher> tokenFetcherProvider,
                               Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
                               Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    this.cookieResolverProvider = cookieResolverProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
    this.deviceVerificationInteractorProvider = deviceVerificationInteractorProvider;
    this.webViewClientErrorHandlerProvider = webViewClientErrorHandlerProvider;
  }

  @Override
  public MFAViewModel get() {
    // The arguments are resolved left to right in a fixed order: cookie resolver, token fetcher,
    // device verification interactor, then error handler. This order must match newInstance and
    // the MFAViewModel constructor.
    return newInstance(cookieResolverProvider.get(), tokenFetcherProvider.get(), deviceVerificationInteractorProvider.get(), webViewClientErrorHandlerProvider.get());
  }

  public static MFAViewModel_Factory create(Provider<CookieResolver> cookieResolverProvider,
                                            Provider<MFATokenFetcher> tokenFetcherProvider,
                                            Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
                                            Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    return new MFAViewModel_Factory(cookieResolverProvider, tokenFetcherProvider, deviceVerificationInteractorProvider, webViewClientErrorHandlerProvider);
  }

  // Lets callers build an MFAViewModel directly from dependencies already in hand, without
  // providers.
  public static MFAViewModel newInstance(CookieResolver cookieResolver, MFATokenFetcher tokenFetcher, DeviceVerificationInteractor deviceVerificationInteractor, WebViewClientErrorHandler webViewClientErrorHandler) {
    return new MFAViewModel(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler);
  }
}

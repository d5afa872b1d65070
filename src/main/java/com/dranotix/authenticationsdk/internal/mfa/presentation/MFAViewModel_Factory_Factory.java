/*
 * Builds the nested MFAViewModel.Factory for Dagger from the same four dependencies that
 * MFAViewModel takes: CookieResolver, MFATokenFetcher, DeviceVerificationInteractor and
 * WebViewClientErrorHandler. create stores one Provider for each, and get resolves them and calls
 * newInstance, which calls the MFAViewModel.Factory constructor. MFAActivity_MembersInjector then
 * receives the result through its Provider and writes it into MFAActivity.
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
  "SameNameButDifferent"
})
public final class MFAViewModel_Factory_Factory implements Factory<MFAViewModel.Factory> {
  // Each dependency is resolved only inside get, so building this factory has no side effects
  // until something requests an MFAViewModel.Factory.
  private final Provider<CookieResolver> cookieResolverProvider;

  private final Provider<MFATokenFetcher> tokenFetcherProvider;

  private final Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider;

  private final Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider;

  private MFAViewModel_Factory_Factory(Provider<CookieResolver> cookieResolverProvider,
                                       Provider<MFATokenFetcher> tokenFetcherProvider,
                                       Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
                                       Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    this.cookieResolverProvider = cookieResolverProvider;
    this.tokenFetcherProvider = tokenFetcherProvider;
    this.deviceVerificationInteractorProvider = deviceVerificationInteractorProvider;
    this.webViewClientErrorHandlerProvider = webViewClientErrorHandlerProvider;
  }

  @Override
  public MFAViewModel.Factory get() {
    // Every get builds a new MFAViewModel.Factory from freshly resolved dependencies. The
    // arguments are passed in constructor order, and swapping any two would not compile because
    // all four types differ.
    return newInstance(cookieResolverProvider.get(), tokenFetcherProvider.get(), deviceVerificationInteractorProvider.get(), webViewClientErrorHandlerProvider.get());
  }

  public static MFAViewModel_Factory_Factory create(
      Provider<CookieResolver> cookieResolverProvider,
      Provider<MFATokenFetcher> tokenFetcherProvider,
      Provider<DeviceVerificationInteractor> deviceVerificationInteractorProvider,
      Provider<WebViewClientErrorHandler> webViewClientErrorHandlerProvider) {
    return new MFAViewModel_Factory_Factory(cookieResolverProvider, tokenFetcherProvider, deviceVerificationInteractorProvider, webViewClientErrorHandlerProvider);
  }

  // Passes the four arguments unchanged to the MFAViewModel.Factory constructor, in the same order
  // that get resolves them.
  public static MFAViewModel.Factory newInstance(CookieResolver cookieResolver,
      MFATokenFetcher tokenFetcher, DeviceVerificationInteractor deviceVerificationInteractor,
      WebViewClientErrorHandler webViewClientErrorHandler) {
    return new MFAViewModel.Factory(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler);
  }
}

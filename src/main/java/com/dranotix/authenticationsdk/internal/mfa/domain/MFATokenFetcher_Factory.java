/*
 * Builds MFATokenFetcher objects for Dagger from one MFATokenRepository dependency: create keeps
 * the Provider, get resolves it on each call and newInstance calls the constructor. Each get
 * returns a new fetcher, even when the provider hands back the same repository.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "TypeParameterUnusedInFormals",
  "SameNameButDifferent"
})
public final class MFATokenFetcher_Factory implements Factory<MFATokenFetcher> {
  private final Provider<MFATokenRepository> repositoryProvider;
  private MFATokenFetcher_Factory(
      Provider<MFATokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MFATokenFetcher get() {
    return newInstance(repositoryProvider.get());
  }

  public static MFATokenFetcher_Factory create(
      Provider<MFATokenRepository> repositoryProvider) {
    return new MFATokenFetcher_Factory(repositoryProvider);
  }

  // Can be called directly with a repository already in hand, which bypasses the provider.
  public static MFATokenFetcher newInstance(MFATokenRepository repository) {
    return new MFATokenFetcher(repository);
  }
}

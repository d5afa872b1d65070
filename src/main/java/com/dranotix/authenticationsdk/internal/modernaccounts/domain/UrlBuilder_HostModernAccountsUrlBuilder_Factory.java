/*
 * Produces UrlBuilder.HostModernAccountsUrlBuilder objects for Dagger, each wrapping one
 * UrlQueryBuilder taken from a provider when get() is called. create() stores the provider without
 * reading it.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UrlBuilder_HostModernAccountsUrlBuilder_Factory implements Factory<UrlBuilder.HostModernAccountsUrlBuilder> {
  private final Provider<UrlQueryBuilder> urlQueryBuilderProvider;

  private UrlBuilder_HostModernAccountsUrlBuilder_Factory(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    this.urlQueryBuilderProvider = urlQueryBuilderProvider;
  }

  @Override
  public UrlBuilder.HostModernAccountsUrlBuilder get() {
    return newInstance(urlQueryBuilderProvider.get());
  }

  public static UrlBuilder_HostModernAccountsUrlBuilder_Factory create(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    return new UrlBuilder_HostModernAccountsUrlBuilder_Factory(urlQueryBuilderProvider);
  }

  public static UrlBuilder.HostModernAccountsUrlBuilder newInstance(
      UrlQueryBuilder urlQueryBuilder) {
    // Differs from the Archtics factory only in which nested UrlBuilder type it constructs, and it
    // takes the same single UrlQueryBuilder.
    return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder);
  }
}

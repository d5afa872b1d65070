/*
 * Produces UrlBuilder.ArchticsModernAccountsUrlBuilder objects for Dagger, each built around one
 * UrlQueryBuilder. create() only stores the provider, and nothing is read from it until get()
 * runs.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory implements Factory<UrlBuilder.ArchticsModernAccountsUrlBuilder> {
  private final Provider<UrlQueryBuilder> urlQueryBuilderProvider;

  private UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    this.urlQueryBuilderProvider = urlQueryBuilderProvider;
  }

  @Override
  public UrlBuilder.ArchticsModernAccountsUrlBuilder get() {
    return newInstance(urlQueryBuilderProvider.get());
  }

  public static UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory create(
      Provider<UrlQueryBuilder> urlQueryBuilderProvider) {
    return new UrlBuilder_ArchticsModernAccountsUrlBuilder_Factory(urlQueryBuilderProvider);
  }

  public static UrlBuilder.ArchticsModernAccountsUrlBuilder newInstance(
      UrlQueryBuilder urlQueryBuilder) {
    // Built as new UrlBuilder.ArchticsModernAccountsUrlBuilder with no outer instance, so the type
    // is a static nested class of UrlBuilder.
    return new UrlBuilder.ArchticsModernAccountsUrlBuilder(urlQueryBuilder);
  }
}

/*
 * Creates UrlQueryBuilder objects for Dagger from two providers, a unique-id String and a
 * TMXDeploymentEnvironment. Each get() reads both once and passes them to the constructor, id
 * first and environment second.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UrlQueryBuilder_Factory implements Factory<UrlQueryBuilder> {
  /**
   * A bare String binding: the graph declaration, not this class, determines which string counts
   * as the unique id.
   */
  private final Provider<String> uniqueIdProvider;

  private final Provider<TMXDeploymentEnvironment> environmentProvider;

  private UrlQueryBuilder_Factory(Provider<String> uniqueIdProvider,
      Provider<TMXDeploymentEnvironment> environmentProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public UrlQueryBuilder get() {
    return newInstance(uniqueIdProvider.get(), environmentProvider.get());
  }

  public static UrlQueryBuilder_Factory create(Provider<String> uniqueIdProvider,
      Provider<TMXDeploymentEnvironment> environmentProvider) {
    return new UrlQueryBuilder_Factory(uniqueIdProvider, environmentProvider);
  }

  /**
   * Builds the query builder straight from an id and an environment, skipping the providers.
   * Swapping to another environment needs a new instance.
   */
  public static UrlQueryBuilder newInstance(String uniqueId, TMXDeploymentEnvironment environment) {
    return new UrlQueryBuilder(uniqueId, environment);
  }
}

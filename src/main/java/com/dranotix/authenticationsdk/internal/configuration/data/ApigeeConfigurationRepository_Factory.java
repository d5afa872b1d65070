/*
 * Builds an ApigeeConfigurationRepository from a Retrofit and a HeadersBuilder. create wraps the
 * two providers. Each get call pulls current values from both providers and passes them to
 * newInstance, which always calls the constructor, so every get returns a new repository.
 */
package com.dranotix.authenticationsdk.internal.configuration.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApigeeConfigurationRepository_Factory implements Factory<ApigeeConfigurationRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private ApigeeConfigurationRepository_Factory(Provider<Retrofit> retrofitProvider, Provider<HeadersBuilder> headersBuilderProvider) {
    this.retrofitProvider = retrofitProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ApigeeConfigurationRepository get() {
    // Retrofit is fetched before HeadersBuilder. If either provider throws, no repository is
    // built.
    return newInstance(this.retrofitProvider.get(), this.headersBuilderProvider.get());
  }

  public static ApigeeConfigurationRepository_Factory create(Provider<Retrofit> retrofitProvider, Provider<HeadersBuilder> headersBuilderProvider) {
    return new ApigeeConfigurationRepository_Factory(retrofitProvider, headersBuilderProvider);
  }

  /**
   * Lets code that already holds both values build the repository without going through providers.
   */
  public static ApigeeConfigurationRepository newInstance(Retrofit retrofit, HeadersBuilder headersBuilder) {
    return new ApigeeConfigurationRepository(retrofit, headersBuilder);
  }
}

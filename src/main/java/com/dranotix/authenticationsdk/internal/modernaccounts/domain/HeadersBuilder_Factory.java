/*
 * Supplies a HeadersBuilder to Dagger from three String values: a unique id, an API key and an app
 * name. create stores the providers. get() reads them in that order on each call and passes the
 * results by position to newInstance.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HeadersBuilder_Factory implements Factory<HeadersBuilder> {
  private final Provider<String> uniqueIdProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<String> appNameProvider;

  private HeadersBuilder_Factory(Provider<String> uniqueIdProvider,
      Provider<String> apiKeyProvider, Provider<String> appNameProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public HeadersBuilder get() {
    // All three values are Strings, so this argument order is the only thing that matches each
    // value to its parameter.
    return newInstance(uniqueIdProvider.get(), apiKeyProvider.get(), appNameProvider.get());
  }

  public static HeadersBuilder_Factory create(Provider<String> uniqueIdProvider,
      Provider<String> apiKeyProvider, Provider<String> appNameProvider) {
    return new HeadersBuilder_Factory(uniqueIdProvider, apiKeyProvider, appNameProvider);
  }

  public static HeadersBuilder newInstance(String uniqueId, String apiKey, String appName) {
    return new HeadersBuilder(uniqueId, apiKey, appName);
  }
}

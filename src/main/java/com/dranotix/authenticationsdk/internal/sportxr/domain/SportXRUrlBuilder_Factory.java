/*
 * Supplies SportXRUrlBuilder instances from a SportXR value and a base URL string, both read from
 * their providers at each get() and forwarded to newInstance.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.SportXR;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRUrlBuilder_Factory implements Factory<SportXRUrlBuilder> {
  private final Provider<SportXR> sportXRProvider;

  /**
   * Typed only as Provider<String>, so the compiler cannot tell it from any other string provider;
   * create() must receive the base URL provider in its second position.
   */
  private final Provider<String> baseUrlProvider;

  private SportXRUrlBuilder_Factory(Provider<SportXR> sportXRProvider,
      Provider<String> baseUrlProvider) {
    this.sportXRProvider = sportXRProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRUrlBuilder get() {
    return newInstance(sportXRProvider.get(), baseUrlProvider.get());
  }

  public static SportXRUrlBuilder_Factory create(Provider<SportXR> sportXRProvider,
      Provider<String> baseUrlProvider) {
    return new SportXRUrlBuilder_Factory(sportXRProvider, baseUrlProvider);
  }

  public static SportXRUrlBuilder newInstance(SportXR sportXR, String baseUrl) {
    return new SportXRUrlBuilder(sportXR, baseUrl);
  }
}

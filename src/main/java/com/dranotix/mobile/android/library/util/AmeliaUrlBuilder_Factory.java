/*
 * Creates AmeliaUrlBuilder instances for Dagger from a DomainMapper provider captured by create,
 * which is the only way in because the constructor is private. Each get call reads the provider
 * and passes the mapper to newInstance, which constructs a new builder. newInstance also serves
 * callers that already hold a mapper.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmeliaUrlBuilder_Factory implements Factory<AmeliaUrlBuilder> {
  private final Provider<DomainMapper> domainMapperProvider;

  private AmeliaUrlBuilder_Factory(Provider<DomainMapper> domainMapperProvider) {
    this.domainMapperProvider = domainMapperProvider;
  }

  @Override
  public AmeliaUrlBuilder get() {
    return newInstance(domainMapperProvider.get());
  }

  public static AmeliaUrlBuilder_Factory create(Provider<DomainMapper> domainMapperProvider) {
    return new AmeliaUrlBuilder_Factory(domainMapperProvider);
  }

  public static AmeliaUrlBuilder newInstance(DomainMapper domainMapper) {
    return new AmeliaUrlBuilder(domainMapper);
  }
}

/*
 * Dagger factory that resolves a DomainMapper and passes it to
 * AmeliaModule.provideAmeliaUrlBuilder through the Kotlin object's INSTANCE. The static helper
 * allows the call without a factory object and checks its result for null.
 */
package com.dranotix.mobile.android.library.amelia.di;

import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper;
import com.dranotix.mobile.android.library.util.AmeliaUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmeliaModule_ProvideAmeliaUrlBuilderFactory implements Factory<AmeliaUrlBuilder> {
  private final Provider<DomainMapper> domainMapperProvider;

  private AmeliaModule_ProvideAmeliaUrlBuilderFactory(Provider<DomainMapper> domainMapperProvider) {
    this.domainMapperProvider = domainMapperProvider;
  }

  @Override
  public AmeliaUrlBuilder get() {
    // Each get makes a fresh AmeliaUrlBuilder, since the module method constructs one.
    return provideAmeliaUrlBuilder(domainMapperProvider.get());
  }

  public static AmeliaModule_ProvideAmeliaUrlBuilderFactory create(Provider<DomainMapper> domainMapperProvider) {
    return new AmeliaModule_ProvideAmeliaUrlBuilderFactory(domainMapperProvider);
  }

  public static AmeliaUrlBuilder provideAmeliaUrlBuilder(DomainMapper domainMapper) {
    return Preconditions.checkNotNullFromProvides(AmeliaModule.INSTANCE.provideAmeliaUrlBuilder(domainMapper));
  }
}

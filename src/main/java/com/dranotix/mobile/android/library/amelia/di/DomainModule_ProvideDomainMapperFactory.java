/*
 * Supplies DomainModule's DomainMapper to Dagger. get() goes through the static
 * provideDomainMapper, which calls the module's method and throws if it returns null. The factory
 * itself keeps no instance, so each get() calls the module again.
 */
package com.dranotix.mobile.android.library.amelia.di;

import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideDomainMapperFactory implements Factory<DomainMapper> {
  private final DomainModule module;

  private DomainModule_ProvideDomainMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public DomainMapper get() {
    return provideDomainMapper(module);
  }

  public static DomainModule_ProvideDomainMapperFactory create(DomainModule module) {
    return new DomainModule_ProvideDomainMapperFactory(module);
  }

  public static DomainMapper provideDomainMapper(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDomainMapper());
  }
}

/*
 * Builds ForYouEventMapper objects for Dagger. It has the same shape as the attraction mapper
 * factory: a Provider of ForYouImageFilter is stored, and each get passes a filter from it to a
 * new mapper.
 */
package com.dranotix.mobile.foryou.data.event.mapper;

import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouEventMapper_Factory implements Factory<ForYouEventMapper> {
  private final Provider<ForYouImageFilter> forYouImageFilterProvider;

  private ForYouEventMapper_Factory(Provider<ForYouImageFilter> forYouImageFilterProvider) {
    this.forYouImageFilterProvider = forYouImageFilterProvider;
  }

  @Override
  public ForYouEventMapper get() {
    // The filter is looked up at get time, so constructing the factory does not resolve
    // ForYouImageFilter.
    return newInstance(forYouImageFilterProvider.get());
  }

  public static ForYouEventMapper_Factory create(
      Provider<ForYouImageFilter> forYouImageFilterProvider) {
    return new ForYouEventMapper_Factory(forYouImageFilterProvider);
  }

  // Lets callers build a mapper directly from an existing filter.
  public static ForYouEventMapper newInstance(ForYouImageFilter forYouImageFilter) {
    return new ForYouEventMapper(forYouImageFilter);
  }
}

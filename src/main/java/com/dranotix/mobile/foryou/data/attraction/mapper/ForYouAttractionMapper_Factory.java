/*
 * Builds ForYouAttractionMapper objects for Dagger. The factory holds a Provider of
 * ForYouImageFilter, and each get call takes a filter from it and passes that filter to the
 * mapper's constructor.
 */
package com.dranotix.mobile.foryou.data.attraction.mapper;

import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouAttractionMapper_Factory implements Factory<ForYouAttractionMapper> {
  private final Provider<ForYouImageFilter> forYouImageFilterProvider;

  private ForYouAttractionMapper_Factory(Provider<ForYouImageFilter> forYouImageFilterProvider) {
    this.forYouImageFilterProvider = forYouImageFilterProvider;
  }

  @Override
  public ForYouAttractionMapper get() {
    // The provider is queried on every call and this class caches nothing, so each get returns a
    // newly constructed mapper.
    return newInstance(forYouImageFilterProvider.get());
  }

  public static ForYouAttractionMapper_Factory create(
      Provider<ForYouImageFilter> forYouImageFilterProvider) {
    return new ForYouAttractionMapper_Factory(forYouImageFilterProvider);
  }

  // Static entry point that skips the provider, for callers that already hold a filter instance.
  public static ForYouAttractionMapper newInstance(ForYouImageFilter forYouImageFilter) {
    return new ForYouAttractionMapper(forYouImageFilter);
  }
}

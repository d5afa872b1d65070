/*
 * Builds ForYouImageFilter, which needs no dependencies: create always returns the one factory
 * held by the nested holder class, which the JVM loads on first use, while get and newInstance
 * construct a new filter every time.
 */
package com.dranotix.mobile.foryou.data.image.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ForYouImageFilter_Factory implements Factory<ForYouImageFilter> {
  @Override
  public ForYouImageFilter get() {
    return newInstance();
  }

  public static ForYouImageFilter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForYouImageFilter newInstance() {
    return new ForYouImageFilter();
  }

  private static final class InstanceHolder {
    static final ForYouImageFilter_Factory INSTANCE = new ForYouImageFilter_Factory();
  }
}

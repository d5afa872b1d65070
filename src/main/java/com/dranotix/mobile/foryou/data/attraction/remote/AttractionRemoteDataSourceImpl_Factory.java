/*
 * Supplies AttractionRemoteDataSourceImpl objects through Dagger's Factory interface. The data
 * source's constructor takes no arguments, so one shared factory can serve every caller, and each
 * get builds a fresh instance.
 */
package com.dranotix.mobile.foryou.data.attraction.remote;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AttractionRemoteDataSourceImpl_Factory implements Factory<AttractionRemoteDataSourceImpl> {
  @Override
  public AttractionRemoteDataSourceImpl get() {
    return newInstance();
  }

  public static AttractionRemoteDataSourceImpl_Factory create() {
    // The nested holder class is loaded only on first access, so the shared factory is created
    // lazily, and JVM class initialisation makes that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static AttractionRemoteDataSourceImpl newInstance() {
    return new AttractionRemoteDataSourceImpl();
  }

  private static final class InstanceHolder {
    static final AttractionRemoteDataSourceImpl_Factory INSTANCE = new AttractionRemoteDataSourceImpl_Factory();
  }
}

/*
 * Dagger factory that builds an AttractionLocalDataSourceImpl around a ForYouAttractionsDao.
 * create wraps the DAO provider, and each get call asks that provider for a DAO and passes it to
 * newInstance.
 */
package com.dranotix.mobile.foryou.data.attraction.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AttractionLocalDataSourceImpl_Factory implements Factory<AttractionLocalDataSourceImpl> {
  private final Provider<ForYouAttractionsDao> attractionsDaoProvider;

  private AttractionLocalDataSourceImpl_Factory(Provider<ForYouAttractionsDao> attractionsDaoProvider) {
    this.attractionsDaoProvider = attractionsDaoProvider;
  }

  @Override
  public AttractionLocalDataSourceImpl get() {
    // A new data source is constructed on every call. Any sharing of instances depends on the
    // provider and on scoping applied around this factory.
    return newInstance(attractionsDaoProvider.get());
  }

  public static AttractionLocalDataSourceImpl_Factory create(
      Provider<ForYouAttractionsDao> attractionsDaoProvider) {
    return new AttractionLocalDataSourceImpl_Factory(attractionsDaoProvider);
  }

  public static AttractionLocalDataSourceImpl newInstance(ForYouAttractionsDao attractionsDao) {
    return new AttractionLocalDataSourceImpl(attractionsDao);
  }
}

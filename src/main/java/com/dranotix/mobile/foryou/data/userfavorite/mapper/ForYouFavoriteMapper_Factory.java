/*
 * Dagger factory for ForYouFavoriteMapper: create() hands back one shared factory held in a holder
 * class, while get() and newInstance() build a new mapper on every call.
 */
package com.dranotix.mobile.foryou.data.userfavorite.mapper;

import dagger.internal.Factory;

public final class ForYouFavoriteMapper_Factory implements Factory<ForYouFavoriteMapper> {
  @Override
  public ForYouFavoriteMapper get() {
    return newInstance();
  }

  public static ForYouFavoriteMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForYouFavoriteMapper newInstance() {
    return new ForYouFavoriteMapper();
  }

  private static final class InstanceHolder {
    static final ForYouFavoriteMapper_Factory INSTANCE = new ForYouFavoriteMapper_Factory();
  }
}

/*
 * Builds FavoritesManagementRepositoryImpl from an attraction DAO provider and a venue DAO
 * provider. get() resolves both and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.dranotix.mobile.android.library.ui.favorites.management.repository;

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionDao;
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesManagementRepositoryImpl_Factory implements Factory<FavoritesManagementRepositoryImpl> {
  private final Provider<DiscoveryAttractionDao> attractionDaoProvider;

  private final Provider<DiscoveryVenueDao> venueDaoProvider;

  public FavoritesManagementRepositoryImpl_Factory(
      Provider<DiscoveryAttractionDao> attractionDaoProvider,
      Provider<DiscoveryVenueDao> venueDaoProvider) {
    this.attractionDaoProvider = attractionDaoProvider;
    this.venueDaoProvider = venueDaoProvider;
  }

  @Override
  public FavoritesManagementRepositoryImpl get() {
    // The attraction DAO is resolved before the venue DAO, matching the constructor's parameter
    // order. Because newInstance uses new, each call builds a new repository.
    return newInstance(attractionDaoProvider.get(), venueDaoProvider.get());
  }

  public static FavoritesManagementRepositoryImpl_Factory create(
      Provider<DiscoveryAttractionDao> attractionDaoProvider,
      Provider<DiscoveryVenueDao> venueDaoProvider) {
    // This holds the providers without calling them, so no DAO is requested until get() runs.
    return new FavoritesManagementRepositoryImpl_Factory(attractionDaoProvider, venueDaoProvider);
  }

  public static FavoritesManagementRepositoryImpl newInstance(
      DiscoveryAttractionDao attractionDao, DiscoveryVenueDao venueDao) {
    return new FavoritesManagementRepositoryImpl(attractionDao, venueDao);
  }
}

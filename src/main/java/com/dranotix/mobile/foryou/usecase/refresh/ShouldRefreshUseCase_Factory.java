/*
 * Builds ShouldRefreshUseCase instances for Dagger from four local data sources: user location,
 * last visited, market and favorites. The create method stores the four providers without
 * resolving them. The get method resolves each provider and hands the results to newInstance. The
 * newInstance method calls the constructor directly, so code outside the graph can build the use
 * case with the same arguments in the same order.
 */
package com.dranotix.mobile.foryou.usecase.refresh;

import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSource;
import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSource;
import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSource;
import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShouldRefreshUseCase_Factory implements Factory<ShouldRefreshUseCase> {
  private final Provider<UserLocationLocalDataSource> userLocationLocalDataSourceProvider;

  private final Provider<UserLastVisitedLocalDataSource> lastVisitedLocalDataSourceProvider;

  private final Provider<UserMarketLocalDataSource> lastMarketIDLocalDataSourceProvider;

  private final Provider<UserFavoritesLocalDataSource> lastFavoritesLocalDataSourceProvider;

  /**
   * Private so that instances come only through create; the providers are stored here and are not
   * called until get runs.
   */
  private ShouldRefreshUseCase_Factory(
      Provider<UserLocationLocalDataSource> userLocationLocalDataSourceProvider,
      Provider<UserLastVisitedLocalDataSource> lastVisitedLocalDataSourceProvider,
      Provider<UserMarketLocalDataSource> lastMarketIDLocalDataSourceProvider,
      Provider<UserFavoritesLocalDataSource> lastFavoritesLocalDataSourceProvider) {
    this.userLocationLocalDataSourceProvider = userLocationLocalDataSourceProvider;
    this.lastVisitedLocalDataSourceProvider = lastVisitedLocalDataSourceProvider;
    this.lastMarketIDLocalDataSourceProvider = lastMarketIDLocalDataSourceProvider;
    this.lastFavoritesLocalDataSourceProvider = lastFavoritesLocalDataSourceProvider;
  }

  @Override
  public ShouldRefreshUseCase get() {
    // Each call asks every provider for a value, in constructor order, and builds a fresh use
    // case. Whether the data sources are shared between calls depends on how the providers are
    // scoped, not on this class.
    return newInstance(userLocationLocalDataSourceProvider.get(), lastVisitedLocalDataSourceProvider.get(), lastMarketIDLocalDataSourceProvider.get(), lastFavoritesLocalDataSourceProvider.get());
  }

  public static ShouldRefreshUseCase_Factory create(
      Provider<UserLocationLocalDataSource> userLocationLocalDataSourceProvider,
      Provider<UserLastVisitedLocalDataSource> lastVisitedLocalDataSourceProvider,
      Provider<UserMarketLocalDataSource> lastMarketIDLocalDataSourceProvider,
      Provider<UserFavoritesLocalDataSource> lastFavoritesLocalDataSourceProvider) {
    return new ShouldRefreshUseCase_Factory(userLocationLocalDataSourceProvider, lastVisitedLocalDataSourceProvider, lastMarketIDLocalDataSourceProvider, lastFavoritesLocalDataSourceProvider);
  }

  /**
   * The argument order must match the ShouldRefreshUseCase constructor. The
   * UserMarketLocalDataSource is passed in the slot named lastMarketIDLocalDataSource, so
   * reordering the parameters would put a source in the wrong slot.
   */
  public static ShouldRefreshUseCase newInstance(
      UserLocationLocalDataSource userLocationLocalDataSource,
      UserLastVisitedLocalDataSource lastVisitedLocalDataSource,
      UserMarketLocalDataSource lastMarketIDLocalDataSource,
      UserFavoritesLocalDataSource lastFavoritesLocalDataSource) {
    return new ShouldRefreshUseCase(userLocationLocalDataSource, lastVisitedLocalDataSource, lastMarketIDLocalDataSource, lastFavoritesLocalDataSource);
  }
}

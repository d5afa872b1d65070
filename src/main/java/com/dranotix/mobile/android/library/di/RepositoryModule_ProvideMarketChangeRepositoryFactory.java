/*
 * A Dagger factory for the market change repository, built from an AmeliaChatHelper provider. get
 * fetches the helper anew on each call and hands it to the module; the module's result is returned
 * as is, but a null raises an exception.
 */
package com.dranotix.mobile.android.library.di;

import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideMarketChangeRepositoryFactory implements Factory<MarketChangeRepository> {
  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private RepositoryModule_ProvideMarketChangeRepositoryFactory(Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  @Override
  public MarketChangeRepository get() {
    return provideMarketChangeRepository(ameliaChatHelperProvider.get());
  }

  public static RepositoryModule_ProvideMarketChangeRepositoryFactory create(Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    return new RepositoryModule_ProvideMarketChangeRepositoryFactory(ameliaChatHelperProvider);
  }

  public static MarketChangeRepository provideMarketChangeRepository(AmeliaChatHelper ameliaChatHelper) {
    // checkNotNullFromProvides throws instead of returning null, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMarketChangeRepository(ameliaChatHelper));
  }
}

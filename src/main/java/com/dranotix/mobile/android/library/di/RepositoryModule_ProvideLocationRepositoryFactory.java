/*
 * A Dagger factory that builds the location repository from three providers: a context, a
 * coroutine dispatcher and the AmeliaChatHelper. Each get asks all three providers for their
 * current values and passes them to the module, so nothing is cached here; a null from the module
 * raises an exception.
 */
package com.dranotix.mobile.android.library.di;

import android.content.Context;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.core.domain.respository.LocationRepository;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private RepositoryModule_ProvideLocationRepositoryFactory(Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  @Override
  public LocationRepository get() {
    // The providers are asked in argument order on every call; whatever scoping they apply decides
    // whether the same instances come back.
    return provideLocationRepository(contextProvider.get(), dispatcherProvider.get(), ameliaChatHelperProvider.get());
  }

  public static RepositoryModule_ProvideLocationRepositoryFactory create(Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    // Unlike the stateless factories, each create builds a new factory holding the given
    // providers.
    return new RepositoryModule_ProvideLocationRepositoryFactory(contextProvider, dispatcherProvider, ameliaChatHelperProvider);
  }

  public static LocationRepository provideLocationRepository(Context context, CoroutineDispatcher dispatcher, AmeliaChatHelper ameliaChatHelper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLocationRepository(context, dispatcher, ameliaChatHelper));
  }
}

/*
 * Supplies a CategoriesRepository: get() reads a Context and a Moshi from their providers. It
 * passes them, with the RepositoryModule instance held since create(), to that module's
 * provideDiscoveryVenueRepository.
 */
package com.dranotix.mobile.core.data.di;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.dranotix.mobile.core.domain.respository.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideDiscoveryVenueRepositoryFactory implements Factory<CategoriesRepository> {
  /**
   * Held directly, unlike the two providers, so every get() calls the same module object.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private RepositoryModule_ProvideDiscoveryVenueRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CategoriesRepository get() {
    // Context and Moshi are fetched fresh on each call, in the order the module method declares
    // them.
    return provideDiscoveryVenueRepository(module, contextProvider.get(), moshiProvider.get());
  }

  public static RepositoryModule_ProvideDiscoveryVenueRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new RepositoryModule_ProvideDiscoveryVenueRepositoryFactory(module, contextProvider, moshiProvider);
  }

  public static CategoriesRepository provideDiscoveryVenueRepository(RepositoryModule instance,
      Context context, Moshi moshi) {
    // A null repository from the module throws here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryVenueRepository(context, moshi));
  }
}

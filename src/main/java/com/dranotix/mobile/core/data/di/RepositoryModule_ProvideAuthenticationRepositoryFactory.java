/*
 * Supplies the AuthenticationRepository by calling provideAuthenticationRepository on a
 * RepositoryModule instance passed to create(), not on a shared INSTANCE. It needs no other
 * dependency.
 */
package com.dranotix.mobile.core.data.di;

import com.dranotix.mobile.core.domain.respository.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
  /**
   * The module instance is kept for every get(), and create() stores it as given.
   */
  private final RepositoryModule module;

  private RepositoryModule_ProvideAuthenticationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationRepository get() {
    return provideAuthenticationRepository(module);
  }

  public static RepositoryModule_ProvideAuthenticationRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideAuthenticationRepositoryFactory(module);
  }

  public static AuthenticationRepository provideAuthenticationRepository(
      RepositoryModule instance) {
    // The module method takes no arguments, so the result depends only on the module; a null
    // result throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationRepository());
  }
}

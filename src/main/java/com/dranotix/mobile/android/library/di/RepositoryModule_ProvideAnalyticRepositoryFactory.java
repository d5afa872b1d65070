/*
 * A Dagger factory for the analytics repository: get calls the module's provider each time, so no
 * repository is cached here, and a null result raises an exception.
 */
package com.dranotix.mobile.android.library.di;

import com.dranotix.android.shared.domain.AnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideAnalyticRepositoryFactory implements Factory<AnalyticRepository> {
  @Override
  public AnalyticRepository get() {
    return provideAnalyticRepository();
  }

  public static RepositoryModule_ProvideAnalyticRepositoryFactory create() {
    // Returns the single factory that the holder class creates on first use; the factory has no
    // state of its own.
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticRepository provideAnalyticRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAnalyticRepository());
  }

  private static final class InstanceHolder {
    static final RepositoryModule_ProvideAnalyticRepositoryFactory INSTANCE = new RepositoryModule_ProvideAnalyticRepositoryFactory();
  }
}

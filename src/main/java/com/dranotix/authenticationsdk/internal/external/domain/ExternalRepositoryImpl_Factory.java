/*
 * Builds ExternalRepositoryImpl objects for Dagger. The two providers are stored by create, and
 * each get call asks both for a current value and passes them to the repository constructor
 * through newInstance. newInstance can also be called directly with values already in hand.
 */
package com.dranotix.authenticationsdk.internal.external.domain;

import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalRepositoryImpl_Factory implements Factory<ExternalRepositoryImpl> {
  private final Provider<ExternalDataSource> externalDataSourceProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  private ExternalRepositoryImpl_Factory(
      Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.externalDataSourceProvider = externalDataSourceProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public ExternalRepositoryImpl get() {
    // Each call constructs a new repository. Java evaluates arguments left to right, so the data
    // source provider is asked first, and a failure there means the saver provider is never asked.
    return newInstance(externalDataSourceProvider.get(), authDataSaverProvider.get());
  }

  public static ExternalRepositoryImpl_Factory create(
      Provider<ExternalDataSource> externalDataSourceProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new ExternalRepositoryImpl_Factory(externalDataSourceProvider, authDataSaverProvider);
  }

  public static ExternalRepositoryImpl newInstance(ExternalDataSource externalDataSource,
      AuthDataSaver authDataSaver) {
    return new ExternalRepositoryImpl(externalDataSource, authDataSaver);
  }
}

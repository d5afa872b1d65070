/*
 * Supplies the FanSellerDatabase through Dagger's Factory interface by pairing a DatabaseModule
 * with a Context provider. get() reads a context and hands it to the static provideDatabase, which
 * calls the module and null-checks the result.
 */
package com.dranotix.mobile.fansell.di;

import android.content.Context;

import com.dranotix.mobile.fansell.data.database.FanSellerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<FanSellerDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> appContextProvider;

  private DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FanSellerDatabase get() {
    // The context is read on each call, and nothing is cached here, so every get() runs the
    // module's provideDatabase again.
    return provideDatabase(module, appContextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> appContextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, appContextProvider);
  }

  public static FanSellerDatabase provideDatabase(DatabaseModule instance, Context appContext) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing database
    // fails at this point instead of later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(appContext));
  }
}

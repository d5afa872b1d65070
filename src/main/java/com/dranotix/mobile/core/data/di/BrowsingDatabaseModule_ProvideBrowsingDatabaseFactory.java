/*
 * Supplies the browsing-history database: get() pulls a Context from its provider and passes it to
 * the static provideBrowsingDatabase, which calls the module's shared INSTANCE and throws if that
 * returns null.
 */
package com.dranotix.mobile.core.data.di;

import android.content.Context;

import com.dranotix.mobile.core.data.local.BrowsingHistoryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for BrowsingHistoryDatabase.
 */
public final class BrowsingDatabaseModule_ProvideBrowsingDatabaseFactory implements Factory<BrowsingHistoryDatabase> {
  private final Provider<Context> contextProvider;

  private BrowsingDatabaseModule_ProvideBrowsingDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrowsingHistoryDatabase get() {
    // Nothing is cached here, so each get() asks the context provider again and calls the module
    // method again.
    return provideBrowsingDatabase(contextProvider.get());
  }

  public static BrowsingDatabaseModule_ProvideBrowsingDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new BrowsingDatabaseModule_ProvideBrowsingDatabaseFactory(contextProvider);
  }

  public static BrowsingHistoryDatabase provideBrowsingDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(BrowsingDatabaseModule.INSTANCE.provideBrowsingDatabase(context));
  }
}

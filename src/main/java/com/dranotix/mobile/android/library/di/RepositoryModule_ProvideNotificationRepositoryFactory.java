/*
 * A Dagger factory that builds the notification repository from a context provider, asking the
 * provider for the context on every get and passing it to the module.
 */
package com.dranotix.mobile.android.library.di;

import android.content.Context;
import com.dranotix.mobile.android.library.domain.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<Context> contextProvider;

  private RepositoryModule_ProvideNotificationRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(contextProvider.get());
  }

  public static RepositoryModule_ProvideNotificationRepositoryFactory create(Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideNotificationRepositoryFactory(contextProvider);
  }

  public static NotificationRepository provideNotificationRepository(Context context) {
    // A null from the module makes checkNotNullFromProvides throw, so this method never returns
    // null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNotificationRepository(context));
  }
}

/*
 * A Dagger factory that hands out the coroutine dispatcher from CoroutineDispatcherModule; get and
 * the static provide method both call the module every time, and a null from the module raises an
 * exception.
 */
package com.dranotix.mobile.android.library.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher();
  }

  public static CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory create() {
    // One shared factory, built once when the holder class is first loaded on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.provideCoroutineDispatcher());
  }

  private static final class InstanceHolder {
    static final CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory();
  }
}

/*
 * Builds CWYLOViewModel instances for Dagger: get takes a Context from the stored provider on each
 * call and hands it to newInstance, so every call yields a new view model.
 */
package com.dranotix.mobile.android.library.ui.cwylo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CWYLOViewModel_Factory implements Factory<CWYLOViewModel> {
  private final Provider<Context> contextProvider;

  private CWYLOViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CWYLOViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static CWYLOViewModel_Factory create(Provider<Context> contextProvider) {
    return new CWYLOViewModel_Factory(contextProvider);
  }

  public static CWYLOViewModel newInstance(Context context) {
    return new CWYLOViewModel(context);
  }
}

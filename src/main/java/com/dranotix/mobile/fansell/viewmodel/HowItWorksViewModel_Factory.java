/*
 * Builds HowItWorksViewModel with its no-argument constructor. create() always returns the one
 * factory kept in a lazily loaded holder class, while get() and newInstance() build a new view
 * model on every call.
 */
package com.dranotix.mobile.fansell.viewmodel;

import dagger.internal.Factory;

public final class HowItWorksViewModel_Factory implements Factory<HowItWorksViewModel> {
  @Override
  public HowItWorksViewModel get() {
    return newInstance();
  }

  public static HowItWorksViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HowItWorksViewModel newInstance() {
    return new HowItWorksViewModel();
  }

  private static final class InstanceHolder {
    static final HowItWorksViewModel_Factory INSTANCE = new HowItWorksViewModel_Factory();
  }
}

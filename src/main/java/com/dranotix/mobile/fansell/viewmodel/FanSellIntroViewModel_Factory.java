/*
 * Builds FanSellIntroViewModel with its no-argument constructor. create() always returns the
 * single factory held by a lazily loaded holder class. get() and newInstance() make a new view
 * model on each call.
 */
package com.dranotix.mobile.fansell.viewmodel;

import dagger.internal.Factory;

public final class FanSellIntroViewModel_Factory implements Factory<FanSellIntroViewModel> {
  @Override
  public FanSellIntroViewModel get() {
    return newInstance();
  }

  public static FanSellIntroViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FanSellIntroViewModel newInstance() {
    return new FanSellIntroViewModel();
  }

  private static final class InstanceHolder {
    static final FanSellIntroViewModel_Factory INSTANCE = new FanSellIntroViewModel_Factory();
  }
}

/*
 * Dagger members injector that fills TMBaseActivity's navigationViewModel field. create wraps a
 * provider. Each injectMembers call takes one value from that provider and assigns it through the
 * static setter.
 */
package com.dranotix.android.shared;

import com.dranotix.android.shared.viewmodels.NavigationViewModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets TMBaseActivity's injected field; the injectors of its subclasses call
 * injectNavigationViewModel for it.
 */
@SuppressWarnings("QualifierOrScopeAnnotation")
public final class TMBaseActivity_MembersInjector implements MembersInjector<TMBaseActivity> {
  private final Provider<NavigationViewModel> navigationViewModelProvider;

  private TMBaseActivity_MembersInjector(Provider<NavigationViewModel> navigationViewModelProvider) {
    this.navigationViewModelProvider = navigationViewModelProvider;
  }

  public static MembersInjector<TMBaseActivity> create(
      Provider<NavigationViewModel> navigationViewModelProvider) {
    return new TMBaseActivity_MembersInjector(navigationViewModelProvider);
  }

  @Override
  public void injectMembers(TMBaseActivity instance) {
    // Whether this value is a new instance or a shared one depends on the provider's binding.
    injectNavigationViewModel(instance, navigationViewModelProvider.get());
  }

  @InjectedFieldSignature("com.dranotix.android.shared.TMBaseActivity.navigationViewModel")
  public static void injectNavigationViewModel(TMBaseActivity instance,
      NavigationViewModel navigationViewModel) {
    // The field is assigned directly, so it must be visible from this package.
    instance.navigationViewModel = navigationViewModel;
  }
}

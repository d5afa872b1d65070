/*
 * Injects MainActivity's dependencies for Dagger. It keeps one provider per dependency, and on
 * each injectMembers call it asks both providers for a value and assigns them. The navigation view
 * model goes through the base activity's injector, and the chat helper goes directly into
 * MainActivity's field.
 */
package com.dranotix.mobile.android.library.activity;

import com.dranotix.android.shared.TMBaseActivity_MembersInjector;
import com.dranotix.android.shared.viewmodels.NavigationViewModel;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings("QualifierOrScopeAnnotation")
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NavigationViewModel> navigationViewModelProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private MainActivity_MembersInjector(Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.navigationViewModelProvider = navigationViewModelProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  /**
   * The only way to get an instance, since the constructor is private.
   */
  public static MembersInjector<MainActivity> create(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    return new MainActivity_MembersInjector(navigationViewModelProvider, ameliaChatHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, navigationViewModelProvider.get());
    // Writes the field directly, so MainActivity.ameliaChatHelper must stay non-private and
    // reachable from this package.
    injectAmeliaChatHelper(instance, ameliaChatHelperProvider.get());
  }

  @InjectedFieldSignature("com.dranotix.mobile.android.library.activity.MainActivity.ameliaChatHelper")
  public static void injectAmeliaChatHelper(MainActivity instance, AmeliaChatHelper ameliaChatHelper) {
    instance.ameliaChatHelper = ameliaChatHelper;
  }
}

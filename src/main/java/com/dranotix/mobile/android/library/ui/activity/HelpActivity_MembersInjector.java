/*
 * Fills the dependency fields of a HelpActivity from two providers captured by create(). Each
 * injectMembers call asks each provider for a value at that moment. It sets the navigation view
 * model through the base activity's injector first, then the chat helper field.
 */
package com.dranotix.mobile.android.library.ui.activity;

import com.dranotix.android.shared.TMBaseActivity_MembersInjector;
import com.dranotix.android.shared.viewmodels.NavigationViewModel;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<NavigationViewModel> navigationViewModelProvider;

  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private HelpActivity_MembersInjector(Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.navigationViewModelProvider = navigationViewModelProvider;
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<NavigationViewModel> navigationViewModelProvider,
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    return new HelpActivity_MembersInjector(navigationViewModelProvider, ameliaChatHelperProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // The base class member is set before this class's own field.
    TMBaseActivity_MembersInjector.injectNavigationViewModel(instance, navigationViewModelProvider.get());
    injectAmeliaChatHelper(instance, ameliaChatHelperProvider.get());
  }

  // Static so it can set the field without an injector instance; ameliaChatHelper must be visible
  // from this package.
  public static void injectAmeliaChatHelper(HelpActivity instance, AmeliaChatHelper ameliaChatHelper) {
    instance.ameliaChatHelper = ameliaChatHelper;
  }
}

/*
 * Dagger members injector for HelpOrderSelectionFragment. It keeps a provider of AmeliaChatHelper,
 * and each injectMembers call takes one helper from that provider and assigns it to the fragment's
 * ameliaChatHelper field. create is the public factory. The static injectAmeliaChatHelper assigns
 * a helper directly, without a provider.
 */
package com.dranotix.mobile.android.library.ui.fragment.help;

import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HelpOrderSelectionFragment_MembersInjector implements
        MembersInjector<HelpOrderSelectionFragment> {
  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private HelpOrderSelectionFragment_MembersInjector(
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  public static MembersInjector<HelpOrderSelectionFragment> create(
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    return new HelpOrderSelectionFragment_MembersInjector(ameliaChatHelperProvider);
  }

  @Override
  public void injectMembers(HelpOrderSelectionFragment instance) {
    // The provider is queried anew on each injection.
    injectAmeliaChatHelper(instance, ameliaChatHelperProvider.get());
  }

  public static void injectAmeliaChatHelper(HelpOrderSelectionFragment instance,
      AmeliaChatHelper ameliaChatHelper) {
    instance.ameliaChatHelper = ameliaChatHelper;
  }
}

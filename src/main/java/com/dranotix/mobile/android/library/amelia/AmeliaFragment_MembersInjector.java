/*
 * Injects an AmeliaWebViewClient into an AmeliaFragment by asking the provider on each
 * injectMembers call and storing the result in the fragment's ameliaClient field.
 */
package com.dranotix.mobile.android.library.amelia;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmeliaFragment_MembersInjector implements MembersInjector<AmeliaFragment> {
  private final Provider<AmeliaWebViewClient> ameliaClientProvider;

  private AmeliaFragment_MembersInjector(Provider<AmeliaWebViewClient> ameliaClientProvider) {
    this.ameliaClientProvider = ameliaClientProvider;
  }

  @Override
  public void injectMembers(AmeliaFragment instance) {
    injectAmeliaClient(instance, ameliaClientProvider.get());
  }

  public static MembersInjector<AmeliaFragment> create(
      Provider<AmeliaWebViewClient> ameliaClientProvider) {
    return new AmeliaFragment_MembersInjector(ameliaClientProvider);
  }

  // Assigns the field directly, so it must not be private, and a later injection replaces the
  // earlier client.
  public static void injectAmeliaClient(AmeliaFragment instance, AmeliaWebViewClient ameliaClient) {
    instance.ameliaClient = ameliaClient;
  }
}

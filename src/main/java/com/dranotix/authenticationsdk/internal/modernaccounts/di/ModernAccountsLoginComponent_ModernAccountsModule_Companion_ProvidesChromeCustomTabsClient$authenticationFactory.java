/*
 * Builds a ChromeCustomTabsClient for the login module from a TMAuthentication.ColorTheme and
 * hands construction to ModernAccountsModule.Companion. The theme comes from a Provider that is
 * read only inside get(), not when the factory is built. Each get() call fetches a theme, passes
 * it to the static method and returns whatever client the companion builds, after a null check.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory implements Factory<ChromeCustomTabsClient> {
  /**
   * Kept unread until get(), so whichever theme the provider yields at that moment is used.
   */
  private final Provider<TMAuthentication.ColorTheme> colorThemeProvider;

  private ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    // Fetches a theme from the provider on every call, then builds a new client through the
    // companion.
    return providesChromeCustomTabsClient$authentication(colorThemeProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory; each call makes a
   * new factory around the given provider.
   */
  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory create(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory(colorThemeProvider);
  }

  /**
   * Usable directly with a theme already in hand; checkNotNullFromProvides throws
   * NullPointerException if the companion returns a null client.
   */
  public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication(
      TMAuthentication.ColorTheme colorTheme) {
    return Preconditions.checkNotNullFromProvides(ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesChromeCustomTabsClient$authentication(colorTheme));
  }
}

/*
 * Supplies a ChromeCustomTabsClient to the injection graph by passing a ColorTheme from the given
 * provider to the login module's companion method. get resolves the theme on each call. Both get
 * and the static helper route through a not-null check on the module's result, so neither path
 * hands back null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory implements Factory<ChromeCustomTabsClient> {
  private final Provider<TMAuthentication.ColorTheme> colorThemeProvider;

  private SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    return providesChromeCustomTabsClient$authentication(colorThemeProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory create(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authenticationFactory(colorThemeProvider);
  }

  public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication(
      TMAuthentication.ColorTheme colorTheme) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a bad binding fails at injection time.
    return Preconditions.checkNotNullFromProvides(SportXRLoginComponent.LoginModule.Companion.providesChromeCustomTabsClient$authentication(colorTheme));
  }
}

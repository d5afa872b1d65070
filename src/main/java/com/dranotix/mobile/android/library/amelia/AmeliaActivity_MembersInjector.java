/*
 * Injects an AmeliaUtil into an AmeliaActivity: injectMembers asks the provider for a value and
 * assigns it to the activity's field.
 */
package com.dranotix.mobile.android.library.amelia;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmeliaActivity_MembersInjector implements MembersInjector<AmeliaActivity> {
  private final Provider<AmeliaUtil> ameliaUtilProvider;

  private AmeliaActivity_MembersInjector(Provider<AmeliaUtil> ameliaUtilProvider) {
    this.ameliaUtilProvider = ameliaUtilProvider;
  }

  @Override
  public void injectMembers(AmeliaActivity instance) {
    injectAmeliaUtil(instance, ameliaUtilProvider.get());
  }

  public static MembersInjector<AmeliaActivity> create(Provider<AmeliaUtil> ameliaUtilProvider) {
    return new AmeliaActivity_MembersInjector(ameliaUtilProvider);
  }

  // Writes the field directly, so ameliaUtil must stay visible to this package, and a second
  // injectMembers call overwrites the earlier value.
  public static void injectAmeliaUtil(AmeliaActivity instance, AmeliaUtil ameliaUtil) {
    instance.ameliaUtil = ameliaUtil;
  }
}

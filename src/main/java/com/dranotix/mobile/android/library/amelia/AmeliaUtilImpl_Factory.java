/*
 * Builds AmeliaUtilImpl for Dagger from an AmeliaChatHelper provider: create wraps the provider,
 * and each get resolves the helper and passes it to newInstance.
 */
package com.dranotix.mobile.android.library.amelia;

import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmeliaUtilImpl_Factory implements Factory<AmeliaUtilImpl> {
  private final Provider<AmeliaChatHelper> ameliaChatHelperProvider;

  private AmeliaUtilImpl_Factory(Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    this.ameliaChatHelperProvider = ameliaChatHelperProvider;
  }

  @Override
  public AmeliaUtilImpl get() {
    return newInstance(ameliaChatHelperProvider.get());
  }

  public static AmeliaUtilImpl_Factory create(
      Provider<AmeliaChatHelper> ameliaChatHelperProvider) {
    return new AmeliaUtilImpl_Factory(ameliaChatHelperProvider);
  }

  // Static, so callers that already hold a helper can build the object without a provider; it only
  // calls the constructor.
  public static AmeliaUtilImpl newInstance(AmeliaChatHelper ameliaChatHelper) {
    return new AmeliaUtilImpl(ameliaChatHelper);
  }
}

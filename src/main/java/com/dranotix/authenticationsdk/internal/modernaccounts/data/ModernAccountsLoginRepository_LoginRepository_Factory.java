/*
 * Supplies LoginRepository, the type nested in ModernAccountsLoginRepository, to Dagger from a
 * Service and a HeadersBuilder. create only stores the two providers, so neither is resolved until
 * get(). get() reads the service provider first, then the headers provider, and passes both to
 * newInstance, which builds a new LoginRepository on each call.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository.LoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository.Service;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsLoginRepository_LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  /**
   * Private, so code outside this class can only build the factory through create.
   */
  private ModernAccountsLoginRepository_LoginRepository_Factory(Provider<Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  public static ModernAccountsLoginRepository_LoginRepository_Factory create(
      Provider<Service> serviceProvider, Provider<HeadersBuilder> headersBuilderProvider) {
    return new ModernAccountsLoginRepository_LoginRepository_Factory(serviceProvider, headersBuilderProvider);
  }

  /**
   * Used by get() and by callers that already hold both dependencies; no provider is involved
   * here.
   */
  public static LoginRepository newInstance(Service service, HeadersBuilder headersBuilder) {
    return new LoginRepository(service, headersBuilder);
  }
}

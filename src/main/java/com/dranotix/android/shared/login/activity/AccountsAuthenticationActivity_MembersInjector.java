/*
 * Dagger injector that fills the activity's eventBus field. The injector keeps the EventBus
 * provider passed in at construction. Each injectMembers call takes an instance from that provider
 * and hands it to the static injectEventBus, which assigns the field directly.
 */
package com.dranotix.android.shared.login.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AccountsAuthenticationActivity_MembersInjector implements MembersInjector<AccountsAuthenticationActivity> {
  private final Provider<EventBus> eventBusProvider;

  public AccountsAuthenticationActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AccountsAuthenticationActivity> create(
      Provider<EventBus> eventBusProvider) {
    return new AccountsAuthenticationActivity_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(AccountsAuthenticationActivity instance) {
    // A new get() happens on every injection, so whether activities share one bus depends on the
    // provider's scope.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(AccountsAuthenticationActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}

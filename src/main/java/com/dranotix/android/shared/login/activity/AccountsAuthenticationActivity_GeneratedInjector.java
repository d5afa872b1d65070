/*
 * Declares one method that takes an AccountsAuthenticationActivity for member injection.
 */
package com.dranotix.android.shared.login.activity;

public interface AccountsAuthenticationActivity_GeneratedInjector {
  void injectAccountsAuthenticationActivity(AccountsAuthenticationActivity accountsAuthenticationActivity);
}

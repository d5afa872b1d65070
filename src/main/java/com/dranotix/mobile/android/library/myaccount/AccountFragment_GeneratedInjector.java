/*
 * Entry point the Hilt component implements to inject an AccountFragment's fields.
 */
package com.dranotix.mobile.android.library.myaccount;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}

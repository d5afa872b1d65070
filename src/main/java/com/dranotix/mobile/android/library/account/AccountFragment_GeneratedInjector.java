/*
 * Declares one method that receives an AccountFragment so its dependencies can be filled in.
 */
package com.dranotix.mobile.android.library.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}

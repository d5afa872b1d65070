/*
 * Declares one method that takes a PrePurchaseFragment so a component can inject its members.
 */
package com.dranotix.mobile.android.library.ui.retail.prepurchase;

public interface PrePurchaseFragment_GeneratedInjector {
  void injectPrePurchaseFragment(PrePurchaseFragment prePurchaseFragment);
}

/*
 * Hook through which a component injects a PrePurchaseActivity's members.
 */
package com.dranotix.mobile.android.library.retail.prepurchase;

public interface PrePurchaseActivity_GeneratedInjector {
  void injectPrePurchaseActivity(PrePurchaseActivity prePurchaseActivity);
}

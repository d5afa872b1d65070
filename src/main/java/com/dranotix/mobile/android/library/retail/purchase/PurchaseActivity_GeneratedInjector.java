/*
 * Hook through which a component injects a PurchaseActivity's members.
 */
package com.dranotix.mobile.android.library.retail.purchase;

public interface PurchaseActivity_GeneratedInjector {
  void injectPurchaseActivity(PurchaseActivity purchaseActivity);
}

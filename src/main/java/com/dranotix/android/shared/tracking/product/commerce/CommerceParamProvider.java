package com.dranotix.android.shared.tracking.product.commerce;

import com.mparticle.commerce.TransactionAttributes;
import com.dranotix.android.shared.tracking.product.TmProduct;

import java.util.List;
import java.util.Map;

/**
 * What a commerce event carries: its name and action, its products, the transaction's totals and
 * currency, and the shared tracking values.
 */
public interface CommerceParamProvider {

    Map<String, String> getSharedParams();

    String getEventName();

    List<TmProduct> getProducts();

    TransactionAttributes getTransactionAttributes();

    String getProductAction();

    String getCurrency();
}

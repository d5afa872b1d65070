/*
 * Serves a ProductParamBuilder's contents through the CommerceParamProvider interface, while
 * subclasses fix the event name and product action in their constructor call. The shared params
 * and the products are read from the builder on each call, so later changes to the builder show up
 * in them. The transaction attributes are always empty, and a null currency falls back to the
 * builder's.
 */
package com.dranotix.android.shared.tracking.product;

import com.mparticle.commerce.TransactionAttributes;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParamProvider;

import java.util.List;
import java.util.Map;

/**
 * A commerce event or impression of the products gathered by a {@link ProductParamBuilder}, under
 * a fixed name and product action.
 */
public abstract class ProductCommerceParams implements CommerceParamProvider {

    private final ProductParamBuilder builder;
    private final String eventName;
    private final String productAction;
    private final String currency;

    protected ProductCommerceParams(ProductParamBuilder builder, String currency, String eventName, String productAction) {
        // A null builder becomes an empty one, so the getters return an empty map and an empty
        // list instead of failing, and the fallback currency is null.
        this.builder = builder != null ? builder : new ProductParamBuilder();
        // A given currency wins. A null one takes the builder's currency as it is at construction,
        // so a later initWith call on the builder does not change it.
        this.currency = currency != null ? currency : this.builder.getCurrency();
        this.eventName = eventName;
        this.productAction = productAction;
    }

    @Override
    public Map<String, String> getSharedParams() {
        return builder.getParams();
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public List<TmProduct> getProducts() {
        return builder.getProducts();
    }

    @Override
    public TransactionAttributes getTransactionAttributes() {
        // Returns a new, empty TransactionAttributes on every call, so these events carry no order
        // id or totals.
        return new TransactionAttributes();
    }

    @Override
    public String getProductAction() {
        return productAction;
    }

    @Override
    public String getCurrency() {
        return currency;
    }
}

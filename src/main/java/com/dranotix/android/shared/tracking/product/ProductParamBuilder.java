package com.dranotix.android.shared.tracking.product;

import com.obrenor.app.model.UpsellCartItem;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.android.shared.tracking.SharedParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers what a commerce event or impression carries: its products (ticket offers or upsells),
 * their currency and the event's shared tracking values (to which callers may add their own).
 */
public class ProductParamBuilder {

    private final List<TmProduct> products = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();
    private String currency;

    /** One product per offer: its description, offer id, face price and quantity. */
    public ProductParamBuilder initWithOffers(List<? extends Offer> offers, String currency) {
        this.currency = currency;
        if (offers != null) {
            for (Offer offer : offers) {
                double price = 0;
                if (offer.getFees() != null) {
                    for (Fee fee : offer.getFees()) {
                        if (fee.getType() == FeeType.PRICE) {
                            price += fee.getAmount();
                        }
                    }
                }
                products.add(new TmProduct(offer.getDescription(), offer.getOfferId(), price, offer.getQuantity(),
                        params.get(SharedParams.EVENT_NAME), params.get(SharedParams.ARTIST_NAME),
                        offer.isResale() ? "Resale" : "Primary", params));
            }
        }
        return this;
    }

    /** One product per upsell of the cart: its name, id, unit price and quantity. */
    public ProductParamBuilder initWithUpsells(List<UpsellCartItem> upsells, String currency) {
        this.currency = currency;
        if (upsells != null) {
            for (UpsellCartItem upsell : upsells) {
                products.add(new TmProduct(upsell.getName(), upsell.getId(), upsell.getPrice(), upsell.getQuantity(),
                        params.get(SharedParams.EVENT_NAME), params.get(SharedParams.ARTIST_NAME),
                        "Upsell", params));
            }
        }
        return this;
    }

    /** Adds the event's shared tracking values. */
    public ProductParamBuilder eventParams(Map<String, String> eventParams) {
        if (eventParams != null) {
            params.putAll(eventParams);
        }
        return this;
    }

    /** The tracking values of the event; callers may add their own. */
    public Map<String, String> getParams() {
        return params;
    }

    public List<TmProduct> getProducts() {
        return products;
    }

    public String getCurrency() {
        return currency;
    }
}

/*
 * Holds one product line of a commerce event in final fields and builds a list of them from cart
 * offers. fromOffers sums each offer's PRICE fees into its price and gives each product its own
 * copy of the shared tracking values. The category and brand are read from that copy under the
 * shared event name and artist name keys. The variant marks whether the offer is resale or
 * primary.
 */
package com.dranotix.android.shared.tracking.product;

import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.dranotix.android.shared.tracking.SharedParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One product of a commerce event: a cart offer (its ticket type, offer id, price and quantity),
 * with the event's name as the category, its artist as the brand, and the shared tracking values
 * as its attributes.
 */
public class TmProduct {
    private final String name;
    private final String id;
    private final double price;
    private final double quantity;
    private final String category;
    private final String brand;
    private final String variant;
    private final Map<String, String> attributes;

    /**
     * Stores the attributes map by reference. ProductParamBuilder passes its own params map, so
     * its products see later changes to that map. fromOffers passes a fresh copy to each product.
     */
    public TmProduct(String name, String id, double price, double quantity, String category,
                     String brand, String variant, Map<String, String> attributes) {
        this.name = name;
        this.id = id;
        this.price = price;
        this.quantity = quantity;
        this.category = category;
        this.brand = brand;
        this.variant = variant;
        this.attributes = attributes;
    }

    /** One product per offer, in the offers' order; a null list gives none. */
    public static List<TmProduct> fromOffers(List<CartOffer> offers, Map<String, String> sharedParams) {
        List<TmProduct> products = new ArrayList<>();
        if (offers == null) {
            return products;
        }
        for (CartOffer offer : offers) {
            // Only PRICE fees count. For example, PRICE fees of 40.0 and 5.0 plus a fee of 3.0 of
            // another type give a price of 45.0. An offer with a null fee list is priced 0.
            double price = 0;
            if (offer.getFees() != null) {
                for (Fee fee : offer.getFees()) {
                    if (fee.getType() == FeeType.PRICE) {
                        price += fee.getAmount();
                    }
                }
            }
            // The copy is made per product, so changing one product's attributes, or the caller's
            // map afterwards, leaves the other products alone. A null sharedParams gives empty
            // attributes and a null category and brand.
            Map<String, String> attributes = sharedParams != null ? new HashMap<>(sharedParams) : new HashMap<>();
            products.add(new TmProduct(
                    offer.getDescription(),
                    offer.getOfferId(),
                    price,
                    offer.getQuantity(),
                    attributes.get(SharedParams.EVENT_NAME),
                    attributes.get(SharedParams.ARTIST_NAME),
                    offer.isResale() ? "Resale" : "Primary",
                    attributes));
        }
        // The list is returned in the offers' order, with one product per offer, including offers
        // that have no fees.
        return products;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getCategory() {
        return category;
    }

    public String getBrand() {
        return brand;
    }

    public String getVariant() {
        return variant;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}

package com.obrenor.app.checkout;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.resale.CartOffer;

import java.util.List;

/**
 * What the reserved cart holds in tickets: their number over all its offers.
 */
public class TicketSummary {

    private final int count;

    public TicketSummary(Cart cart) {
        int total = 0;
        List<CartOffer> offers = cart != null ? cart.getOffers() : null;
        if (offers != null) {
            for (CartOffer offer : offers) {
                total += offer.getQuantity();
            }
        }
        this.count = total;
    }

    public int getCount() {
        return count;
    }
}

package com.obrenor.app.checkout;

import com.obrenor.app.model.Cart;

/**
 * Gives a checkout screen the tickets of the current cart again (e.g. after a voucher changed their
 * prices).
 */
public class TicketHelper {

    /** Hears the cart, or why there is none. */
    public interface Listener {

        void onCartUpdated(Cart cart);

        void onTicketsError(Throwable error);
    }

    private Listener listener;

    public TicketHelper(Listener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (listener == null) {
            return;
        }
        Cart cart = CartManager.getSession().getCart();
        if (cart == null) {
            listener.onTicketsError(new IllegalStateException("no reserved cart"));
        } else {
            listener.onCartUpdated(cart);
        }
    }

    /** The listener hears nothing more. */
    public void cancel() {
        listener = null;
    }
}

package com.obrenor.app.checkout;

/**
 * A cart screen listening to the cart: it reloads what it shows when the cart changes.
 */
public interface CartActivityListener {

    void refresh();
}

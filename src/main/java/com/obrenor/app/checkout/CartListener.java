package com.obrenor.app.checkout;

/**
 * A cart screen registered with the cart: it hears the menu text (the time left) and the
 * expiry of the cart.
 */
public interface CartListener {

    void onMenuActionText(String text);

    void onCartExpired();

    /**
     * The reservation timer ran out; screens that show it override this.
     */
    default void onTimerExpired() {
    }
}

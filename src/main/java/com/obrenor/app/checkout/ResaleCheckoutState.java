package com.obrenor.app.checkout;

/**
 * A checkout session for resale tickets (the cart then offers UPS delivery only). Its name tells
 * which resale listing started it (best available, before the onsale, maintenance mode).
 */
public class ResaleCheckoutState extends CartSession {

    private final String name;

    public ResaleCheckoutState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

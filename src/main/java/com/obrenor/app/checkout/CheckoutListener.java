package com.obrenor.app.checkout;

import com.obrenor.app.model.PaymentMethod;

import java.util.List;

/**
 * A screen subscribed to a cart's events (CartSession.getEvents()): it hears when the member's
 * saved payment methods are loaded, and when the load failed.
 */
public interface CheckoutListener {

    /** The member's payment methods arrived (also given to onPaymentMethods). */
    void onPaymentMethodsLoaded(List<PaymentMethod> methods);

    void onPaymentMethods(List<PaymentMethod> paymentMethods);

    /** The cart asks the screen to choose a payment method (none is selected). */
    void onSelectPaymentMethod();

    /** A load ended, after its success or failure callback. */
    void onLoadComplete();

    /** The payment methods could not be loaded. */
    void onFailure(Throwable error);
}

package com.obrenor.app.checkout;

import com.obrenor.app.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's payment methods as a card picker sees them: the methods of the current checkout
 * (CartManager's session) and the chosen one, kept across a reset of the session, and the progress
 * listeners of that checkout.
 */
public class PaymentMethodManager {

    private static final PaymentMethodManager instance = new PaymentMethodManager();

    private PaymentMethod selectedPaymentMethod;

    public static PaymentMethodManager getInstance() {
        return instance;
    }

    private PaymentMethodManager() {
    }

    public void addProgressListener(CheckoutProgressListener listener) {
        CartManager.getInstance().addListener(listener);
    }

    public void removeProgressListener(CheckoutProgressListener listener) {
        CartManager.getInstance().removeListener(listener);
    }

    /** The methods of the current checkout, with the chosen one when a reset has dropped it. */
    public List<PaymentMethod> getPaymentMethods() {
        List<PaymentMethod> methods = new ArrayList<>(CartManager.getInstance().getPaymentMethods());
        if (selectedPaymentMethod != null && CartManager.getInstance().getPaymentMethod(selectedPaymentMethod.getId()) == null) {
            methods.add(selectedPaymentMethod);
        }
        return methods;
    }

    public PaymentMethod getSelectedPaymentMethod() {
        PaymentMethod selected = CartManager.getInstance().getSelectedPaymentMethod();
        return selected != null ? selected : selectedPaymentMethod;
    }

    /** A method can be chosen when it is not expired. */
    public boolean isSelectable(PaymentMethod method) {
        return CartManager.getInstance().isPaymentMethodValid(method);
    }

    /**
     * Makes the method the chosen one of the current checkout. It is done at once (true) when the
     * checkout holds no reserved cart; with a cart, the checkout must go on with the new method
     * (false).
     */
    public boolean trySelect(PaymentMethod method) {
        CartSession session = CartManager.getInstance();
        selectedPaymentMethod = method;
        session.addPaymentMethod(method);
        session.setSelectedPaymentMethod(method);
        return session.getCart() == null;
    }
}

package com.obrenor.app.checkout;

/**
 * Applies a voucher (promo code) to the current cart for a checkout screen, which hears the result.
 * Redeeming a voucher needs the cart service, which is not part of this build: the listener gets
 * the failure.
 */
public class VoucherHelper {

    /** Hears the result of applying a voucher. */
    public interface Listener {

        void onVoucherSuccess(Boolean eventIsResale);

        void onVoucherFailure(Throwable error);
    }

    private Listener listener;

    public VoucherHelper(Listener listener) {
        this.listener = listener;
    }

    public void applyVoucher(String voucherCode) {
        if (listener == null) {
            return;
        }
        if (CartManager.getSession().getCart() == null) {
            listener.onVoucherFailure(new IllegalStateException("no reserved cart"));
            return;
        }
        listener.onVoucherFailure(new UnsupportedOperationException("voucher " + voucherCode
                + ": voucher redemption has no service in this build"));
    }

    /** The listener hears nothing more. */
    public void cancel() {
        listener = null;
    }
}

package com.obrenor.app.checkout;

/**
 * A message of a ticket transfer's accept cart ({@link TransferCart}) for its listeners, told
 * through {@link CheckoutProgressListener#onMessageReceived(CartMessage)}: the cart's status when
 * the message was made and its text.
 */
public class CartMessage {

    private final CartStatus status;
    private final String text;

    public CartMessage(CartStatus status, String text) {
        this.status = status;
        this.text = text;
    }

    public CartStatus getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return status + ": " + text;
    }
}

package com.obrenor.app.checkout;

import com.obrenor.app.model.Event;

import java.io.Serializable;

/**
 * Something that happened to the cart that its screens are told of: its kind, the event of the
 * cart and a message for the buyer, if any.
 */
public class CartEvent implements Serializable {

    public enum Type {
        CART_UPDATED,
        CART_EXPIRED,
        CART_RELEASED,
        CART_MESSAGE
    }

    private final Type type;
    private final Event event;
    private final String message;

    public CartEvent(Type type, Event event, String message) {
        this.type = type;
        this.event = event;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    public Event getEvent() {
        return event;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CartEvent{" + type + (message != null ? ", " + message : "") + "}";
    }
}

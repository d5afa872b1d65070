package com.obrenor.app.checkout;

import android.content.Context;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.resale.CartOffer;

/**
 * Holds the buyer's one checkout session ({@link CartSession}) and lets the checkout screens
 * reach it and listen to it. {@link #reset()} starts a new session; the listeners move to it.
 */
public final class CartManager {

    /** The current session; the same object that {@link #getSession()} returns. */
    public static CartSession session = new CartSession();

    /** Another name of {@link #session}, kept in step with it. */
    public static CartSession instance = session;

    private static final String RESALE_TICKETS = "Resale Tickets";
    private static final String TICKETS = "Tickets";

    private CartManager() {
    }

    public static CartSession getSession() {
        return session;
    }

    public static CartSession getInstance() {
        return session;
    }

    public static CartSession getCurrent() {
        return session;
    }

    public static CartSession getCartSession() {
        return session;
    }

    /** The session of the cart (whose own getCart() gives the reserved cart). */
    public static CartSession getCart() {
        return session;
    }

    public static Event getEvent() {
        return session.getEventInfo();
    }

    public static Event getEventInfo() {
        return session.getEventInfo();
    }

    public static Event getCurrentEvent() {
        return session.getEventInfo();
    }

    /** What the cart's tickets are, for the ticket details: "Resale Tickets" when an offer is resale, else "Tickets". */
    public static String getDisplayInfo(Context context) {
        Cart cart = session.getCart();
        if (cart != null && cart.getOffers() != null) {
            for (CartOffer offer : cart.getOffers()) {
                if (offer.isResale()) {
                    return RESALE_TICKETS;
                }
            }
        }
        return TICKETS;
    }

    public static void setEvent(Event event) {
        session.setEvent(event);
    }

    // --- listening ---

    public static void addListener(Object listener) {
        session.attach(listener);
    }

    public static void removeListener(Object listener) {
        session.detach(listener);
    }

    public static void register(Object listener) {
        session.attach(listener);
    }

    public static void unregister(Object listener) {
        session.detach(listener);
    }

    public static void registerListener(Object listener) {
        session.attach(listener);
    }

    public static void unregisterListener(Object listener) {
        session.detach(listener);
    }

    public static void unbind(Object listener) {
        session.detach(listener);
    }

    // --- the checkout ---

    /** Starts a new cart for the event and ticket request already set, reserving primary tickets. */
    public static void createPrimaryCart(boolean verifiedFan) {
        if (session.getCartRequest() != null) {
            session.getCartRequest().setVerifiedFan(verifiedFan);
        }
        session.startTicketReservation(false);
    }

    /** Starts a new cart for a resale offer of the event. */
    public static void createResaleCart(boolean verifiedFan) {
        if (session.getCartRequest() != null) {
            session.getCartRequest().setVerifiedFan(verifiedFan);
        }
        session.startTicketReservation(true);
    }

    public static void startTicketReservation(boolean resale) {
        session.startTicketReservation(resale);
    }

    public static void continueCheckout() {
        session.continueCheckout();
    }

    public static void acceptPriceChange() {
        session.acceptPriceChange();
    }

    public static void setReservationInProgress(boolean inProgress) {
        session.setReservationInProgress(inProgress);
    }

    /** Releases the reservation of the current session. */
    public static void release() {
        session.releaseReservation();
    }

    /** Makes this session the current one; the listeners of the one before listen to it. */
    public static void setCart(CartSession next) {
        if (next == null) {
            reset();
            return;
        }
        for (CheckoutProgressListener listener : session.listeners()) {
            next.addListener(listener);
        }
        session = next;
        instance = next;
    }

    /** Makes this resale session the current one (see {@link #setCart(CartSession)}). */
    public static void setResaleCheckoutState(ResaleCheckoutState state) {
        setCart(state);
    }

    /** Forgets the current session and starts a new one; its listeners listen to the new one. */
    public static void reset() {
        CartSession next = new CartSession();
        for (CheckoutProgressListener listener : session.listeners()) {
            next.addListener(listener);
        }
        session = next;
        instance = next;
    }
}

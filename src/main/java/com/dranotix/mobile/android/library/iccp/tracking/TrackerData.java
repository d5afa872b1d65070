/*
 * Carries eight purchase models together, so one object can go wherever tracking needs event,
 * artist, venue, promoter, order, cart, delivery and payment data. The fields are final and set
 * only by the constructor.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Promoter;
import com.obrenor.app.model.Venue;

/**
 * The purchase models that ICCPTrackerImpl builds from a page's digital data, handed together to
 * the param factory and the trackers.
 */
public class TrackerData {
    private final Event event;
    private final Artist artist;
    private final Venue venue;
    private final Promoter promoter;
    private final Order order;
    private final Cart cart;
    private final DeliveryOption deliveryOption;
    private final PaymentMethod paymentMethod;

    /**
     * No argument is checked, so any of them may be null, and the matching getter then returns
     * null. All eight parameter types differ, so passing arguments in the wrong order fails to
     * compile.
     */
    public TrackerData(Event event, Artist artist, Venue venue, Promoter promoter, Order order,
                       Cart cart, DeliveryOption deliveryOption, PaymentMethod paymentMethod) {
        this.event = event;
        this.artist = artist;
        this.venue = venue;
        this.promoter = promoter;
        this.order = order;
        this.cart = cart;
        this.deliveryOption = deliveryOption;
        this.paymentMethod = paymentMethod;
    }

    /**
     * Getters return the stored references, so changes made elsewhere to those model objects show
     * here too.
     */
    public Event getEvent() {
        return event;
    }

    public Artist getArtist() {
        return artist;
    }

    public Venue getVenue() {
        return venue;
    }

    public Promoter getPromoter() {
        return promoter;
    }

    public Order getOrder() {
        return order;
    }

    public Cart getCart() {
        return cart;
    }

    public DeliveryOption getDeliveryOption() {
        return deliveryOption;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}

package com.obrenor.app.checkout;

import com.obrenor.app.model.Insurance;
import com.obrenor.app.model.resale.OffersResponse;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.Ticketmaster;
import com.dranotix.voltron.datamodel.CartData;
import com.dranotix.voltron.param.ReserveTicketsParam;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaSolution;
import com.obrenor.app.model.CardType;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.Upsell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The buyer's current checkout: the event, the ticket request, the reserved cart and its hold
 * time, delivery options, payment methods, extras and the order placed, and the screens that
 * listen to it. Ticket reservation and release go to the ticket service; the steps that no
 * service of this build answers (placing the order, captcha solutions, insurance) fail to the
 * listeners as such.
 */
public class CartSession {

    private final List<CheckoutProgressListener> listeners = new CopyOnWriteArrayList<>();

    private Event event;
    private Cart cart;
    private VenueHelper cartRequest;
    private List<DeliveryOption> deliveryOptions = new ArrayList<>();
    private DeliveryOption selectedDeliveryOption;
    private List<PaymentMethod> paymentMethods = new ArrayList<>();
    private PaymentMethod selectedPaymentMethod;
    private List<CardType> acceptedCardTypes = new ArrayList<>();
    private List<Upsell> upsells = new ArrayList<>();
    private String cinn;
    private int quantity;
    private int requestedQuantity;
    private Order order;
    private String insuranceId;
    private Insurance insurance;
    private OffersResponse offersResponse;
    private final MarketingState marketingState = new MarketingState();
    private boolean reservationInProgress;
    private long holdUntil;
    private int cartEventCount;
    private final String name;
    private CheckoutEvents events;

    public CartSession() {
        this(null);
    }

    /** A session named after where it was started (e.g. "Account"), for the logs. */
    public CartSession(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // --- listeners ---

    /** The session's events for the screens that subscribe to them (payment methods loaded). */
    public synchronized CheckoutEvents getEvents() {
        if (events == null) {
            events = new CheckoutEvents(this);
        }
        return events;
    }

    public void addListener(CheckoutProgressListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CheckoutProgressListener listener) {
        listeners.remove(listener);
    }

    /** Adds a screen as a listener when it is one. */
    public void attach(Object screen) {
        if (screen instanceof CheckoutProgressListener) {
            addListener((CheckoutProgressListener) screen);
        }
    }

    public void detach(Object screen) {
        if (screen instanceof CheckoutProgressListener) {
            removeListener((CheckoutProgressListener) screen);
        }
    }

    void step(CheckoutStep step) {
        for (CheckoutProgressListener l : listeners) {
            CheckoutProgressListener.step(l, step);
        }
    }

    void event(CartEvent.Type type, String message) {
        cartEventCount++;
        CartEvent cartEvent = new CartEvent(type, event, message);
        for (CheckoutProgressListener l : listeners) {
            CheckoutProgressListener.event(l, cartEvent);
        }
    }

    void failure(CheckoutProgressListener.Failure kind, Throwable error) {
        for (CheckoutProgressListener l : listeners) {
            CheckoutProgressListener.failure(l, kind, error);
        }
    }

    void change(CheckoutProgressListener.Change change) {
        for (CheckoutProgressListener l : listeners) {
            CheckoutProgressListener.change(l, change);
        }
    }

    void result(boolean success, Throwable error) {
        for (CheckoutProgressListener l : listeners) {
            CheckoutProgressListener.result(l, success, error);
        }
    }

    private void unsupported(CheckoutProgressListener.Failure kind, String request) {
        failure(kind, new UnsupportedOperationException(request + " has no service in this build"));
    }

    // --- event and request ---

    public Event getEventInfo() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public VenueHelper getCartRequest() {
        return cartRequest;
    }

    public void setCartRequest(VenueHelper cartRequest) {
        this.cartRequest = cartRequest;
    }

    public ReserveTicketsParams getReserveTicketsParams() {
        return cartRequest != null ? cartRequest.toReserveTicketsParams() : null;
    }

    public String getSourceEdp() {
        return cart != null ? cart.getSourceEdp() : null;
    }

    public int getTicketQuantity() {
        if (cart != null && cart.getQuantity() > 0) {
            return cart.getQuantity();
        }
        return quantity > 0 ? quantity : requestedQuantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRequestedQuantity(int requestedQuantity) {
        this.requestedQuantity = requestedQuantity;
    }

    public boolean hasTickets() {
        return getTicketQuantity() > 0;
    }

    public int getItemCount() {
        return cart != null && cart.getOffers() != null ? cart.getOffers().size() : 0;
    }

    public int getCartEventCount() {
        return cartEventCount;
    }

    // --- the cart and its reservation ---

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
        if (cart != null) {
            event(CartEvent.Type.CART_UPDATED, null);
        }
    }

    public boolean isReservationInProgress() {
        return reservationInProgress;
    }

    public void setReservationInProgress(boolean reservationInProgress) {
        this.reservationInProgress = reservationInProgress;
    }

    /** True once the reserved cart's hold time has run out. */
    public boolean isCartExpired() {
        return holdUntil > 0 && System.currentTimeMillis() > holdUntil;
    }

    /**
     * Asks the ticket service to reserve the requested tickets in a new cart. The listeners get
     * TICKET_RESERVATION_STARTED, then TICKETS_RESERVED or a reservation failure.
     */
    public void startTicketReservation(boolean resale) {
        if (event == null || cartRequest == null) {
            failure(CheckoutProgressListener.Failure.RESERVATION,
                    new IllegalStateException("no event or ticket request to reserve"));
            return;
        }
        ReserveTicketsParam param = new ReserveTicketsParam(event.getTapId());
        for (VenueHelper.TicketRequest ticket : cartRequest.getTickets()) {
            param.addTicket(ticket.getTicketTypeId(), ticket.getQuantity());
        }
        reservationInProgress = true;
        step(CheckoutStep.TICKET_RESERVATION_STARTED);
        change(CheckoutProgressListener.Change.STARTED);
        try {
            Ticketmaster.getInstance().reserveTicketsNewCart(param).execute(new NetworkCallback<CartData>() {
                @Override
                public void onSuccess(CartData result) {
                    reservationInProgress = false;
                    holdUntil = System.currentTimeMillis() + result.holdTime() * 1000L;
                    if (quantity <= 0 && cartRequest != null) {
                        quantity = cartRequest.getTicketCount();
                    }
                    step(CheckoutStep.TICKETS_RESERVED);
                    change(CheckoutProgressListener.Change.RESERVED);
                    for (CheckoutProgressListener l : listeners) {
                        l.onReservationFinished();
                    }
                }

                @Override
                public void onFail(NetworkFailure error) {
                    reservationInProgress = false;
                    failure(CheckoutProgressListener.Failure.RESERVATION, error);
                }
            });
        } catch (Exception e) {
            reservationInProgress = false;
            failure(CheckoutProgressListener.Failure.RESERVATION, e);
        }
    }

    /** Gives the reserved tickets back: the ticket service drops the current cart. */
    public void releaseReservation() {
        holdUntil = 0;
        try {
            Ticketmaster.getInstance().deleteCurrentCart().execute(new NetworkCallback<Void>() {
                @Override
                public void onSuccess(Void nothing) {
                    event(CartEvent.Type.CART_RELEASED, null);
                    change(CheckoutProgressListener.Change.RELEASED);
                    result(true, null);
                }

                @Override
                public void onFail(NetworkFailure error) {
                    failure(CheckoutProgressListener.Failure.CANCEL, error);
                    result(false, error);
                }
            });
        } catch (Exception e) {
            failure(CheckoutProgressListener.Failure.CANCEL, e);
        }
    }

    public void abandon() {
        releaseReservation();
        clearCart();
    }

    public void expireCart() {
        holdUntil = 0;
        event(CartEvent.Type.CART_EXPIRED, null);
        change(CheckoutProgressListener.Change.EXPIRED);
        clearCart();
    }

    /** Forgets the cart and everything chosen for it; the event and listeners stay. */
    public void clearCart() {
        cart = null;
        cartRequest = null;
        deliveryOptions = new ArrayList<>();
        selectedDeliveryOption = null;
        selectedPaymentMethod = null;
        upsells = new ArrayList<>();
        cinn = null;
        quantity = 0;
        requestedQuantity = 0;
        insuranceId = null;
        reservationInProgress = false;
        holdUntil = 0;
        change(CheckoutProgressListener.Change.CLEARED);
    }

    /** Tells the listeners again of the cart as it stands. */
    public void reload() {
        if (cart != null) {
            event(CartEvent.Type.CART_UPDATED, null);
        }
    }

    // --- captcha ---

    public void submitCaptcha(CaptchaChallenge captcha) {
        submitCaptchaSolution(captcha != null ? captcha.getSolution() : null);
    }

    /** Tells the listeners of the solution the captcha page handed back, then sends it. */
    public void submitCaptchaSolution(CaptchaSolution solution) {
        for (CheckoutProgressListener l : listeners) {
            l.onCaptchaSolutionReceived(solution);
        }
        submitCaptchaSolution(solution != null ? solution.getSolution() : null);
    }

    /** Checking a captcha answer needs the cart service, which is not part of this build. */
    public void submitCaptchaSolution(String solution) {
        UnsupportedOperationException error = new UnsupportedOperationException("captcha solution has no service in this build");
        failure(CheckoutProgressListener.Failure.CAPTCHA, error);
        result(false, error);
    }

    // --- delivery ---

    public List<DeliveryOption> getDeliveryOptions() {
        return deliveryOptions;
    }

    public void setDeliveryOptions(List<DeliveryOption> deliveryOptions) {
        this.deliveryOptions = deliveryOptions != null ? deliveryOptions : new ArrayList<DeliveryOption>();
    }

    public DeliveryOption getSelectedDeliveryOption() {
        return selectedDeliveryOption;
    }

    public void setSelectedDeliveryOption(DeliveryOption option) {
        this.selectedDeliveryOption = option;
        step(CheckoutStep.DELIVERY_OPTION_SELECTED);
    }

    public DeliveryOption getDeliveryOption() {
        return selectedDeliveryOption;
    }

    public void setDeliveryOption(DeliveryOption option) {
        setSelectedDeliveryOption(option);
    }

    // --- payment ---

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods != null ? paymentMethods : new ArrayList<PaymentMethod>();
        step(CheckoutStep.GOT_PAYMENT_OPTIONS);
    }

    public PaymentMethod getPaymentMethod() {
        return selectedPaymentMethod;
    }

    public PaymentMethod getPaymentMethod(String paymentMethodId) {
        for (PaymentMethod method : paymentMethods) {
            if (paymentMethodId != null && paymentMethodId.equals(method.getId())) {
                return method;
            }
        }
        return null;
    }

    public PaymentMethod getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    public void setSelectedPaymentMethod(PaymentMethod method) {
        this.selectedPaymentMethod = method;
    }

    public boolean isPaymentMethodSelected(PaymentMethod method) {
        return method != null && selectedPaymentMethod != null && method.getId() != null
                && method.getId().equals(selectedPaymentMethod.getId());
    }

    /** A method is valid when it is known to this checkout and not expired. */
    public boolean isPaymentMethodValid(PaymentMethod method) {
        return method != null && !isExpired(method);
    }

    /** A card is expired after the last day of its expiration month. */
    public boolean isExpired(PaymentMethod method) {
        if (method == null || method.getPaymentCard() == null) {
            return false;
        }
        int month = method.getPaymentCard().getExpirationMonth();
        int year = method.getPaymentCard().getExpirationYear();
        if (month <= 0 || year <= 0) {
            return false;
        }
        if (year < 100) {
            year += 2000;
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        int nowYear = now.get(java.util.Calendar.YEAR);
        int nowMonth = now.get(java.util.Calendar.MONTH) + 1;
        return year < nowYear || (year == nowYear && month < nowMonth);
    }

    /** The card security code is asked for every card payment. */
    public boolean requiresCvv() {
        return selectedPaymentMethod != null && cinn == null;
    }

    public void setCinn(String cinn) {
        this.cinn = cinn;
    }

    public String getCinn() {
        return cinn;
    }

    public List<CardType> getAcceptedCardTypes() {
        return acceptedCardTypes;
    }

    public void setAcceptedCardTypes(List<CardType> acceptedCardTypes) {
        this.acceptedCardTypes = acceptedCardTypes != null ? acceptedCardTypes : new ArrayList<CardType>();
    }

    /** Adds a saved method, or puts it in place of the one with its id. */
    public void addPaymentMethod(PaymentMethod method) {
        replacePaymentMethod(method, method.getId());
    }

    public void replacePaymentMethod(PaymentMethod method, String paymentMethodId) {
        List<PaymentMethod> methods = new ArrayList<>(paymentMethods);
        for (int i = 0; i < methods.size(); i++) {
            if (paymentMethodId != null && paymentMethodId.equals(methods.get(i).getId())) {
                methods.set(i, method);
                paymentMethods = methods;
                return;
            }
        }
        methods.add(method);
        paymentMethods = methods;
    }

    public void savePaymentMethod(PaymentMethod method) {
        addPaymentMethod(method);
    }

    /**
     * Keeps a method saved with the payment service (its answer is the second argument, not read
     * here) in this checkout, and makes it the selected one when asked.
     */
    public void savePaymentMethod(PaymentMethod method, Object saveResult, boolean select) {
        addPaymentMethod(method);
        if (select) {
            setSelectedPaymentMethod(method);
        }
        for (CheckoutProgressListener l : listeners) {
            CheckoutProgressListener.paymentMethod(l, true, method, null);
        }
    }

    public void removePaymentMethod(String paymentMethodId) {
        List<PaymentMethod> methods = new ArrayList<>();
        for (PaymentMethod method : paymentMethods) {
            if (paymentMethodId == null || !paymentMethodId.equals(method.getId())) {
                methods.add(method);
            }
        }
        paymentMethods = methods;
        if (selectedPaymentMethod != null && paymentMethodId != null
                && paymentMethodId.equals(selectedPaymentMethod.getId())) {
            selectedPaymentMethod = null;
        }
    }

    public void deletePaymentMethod(PaymentMethod method) {
        if (method != null) {
            removePaymentMethod(method.getId());
        }
    }

    /** Drops a payment (e.g. a voucher) of the cart by its id. */
    public void removePayment(String paymentId) {
        if (cart != null && cart.getPaymentMap() != null) {
            cart.getPaymentMap().remove(paymentId);
        }
    }

    // --- extras and insurance ---

    public List<Upsell> getUpsells() {
        return upsells;
    }

    public void setUpsells(List<Upsell> upsells) {
        this.upsells = upsells != null ? upsells : new ArrayList<Upsell>();
    }

    public boolean hasUpsells() {
        return !upsells.isEmpty();
    }

    /**
     * Asks to change the reserved quantities of extras (lowered or dropped ones in the first list,
     * raised or new ones in the second). Reserving extras needs the cart service, which is not
     * part of this build: the listeners get the failure and the extras stay as they are.
     */
    public void updateUpsells(List<Upsell> changed, List<Upsell> added) {
        unsupported(CheckoutProgressListener.Failure.OTHER, "extras reservation");
    }

    /** The resale offers last listed for the event (null before they are asked for). */
    public OffersResponse getOffersResponse() {
        return offersResponse;
    }

    /** The ticket insurance that the cart service offers with the cart (null when none is offered). */
    public Insurance getInsurance() {
        return insurance;
    }

    /** The buyer's marketing choice for this checkout, with the partners of the cart's event. */
    public MarketingState getMarketingState() {
        marketingState.setPartners(cart != null ? cart.getEventPartners() : null);
        return marketingState;
    }

    /** What the reserved cart holds in tickets. */
    public TicketSummary getTicketSummary() {
        return new TicketSummary(cart);
    }

    public void setInsurance(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public boolean hasPendingInsurance() {
        return insuranceId != null;
    }

    public void clearInsurance() {
        insuranceId = null;
    }

    // --- the order ---

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /** Places the order of the reserved cart: no order service is part of this build. */
    public void startPurchase() {
        unsupported(CheckoutProgressListener.Failure.ORDER, "order placement");
    }

    /** Goes on from the reserved cart to payment: the payment options are offered. */
    public void continueCheckout() {
        if (cart == null) {
            failure(CheckoutProgressListener.Failure.RESERVATION, new IllegalStateException("no reserved cart"));
            return;
        }
        step(CheckoutStep.GOT_PAYMENT_OPTIONS);
    }

    public void acceptPriceChange() {
        continueCheckout();
    }

    List<CheckoutProgressListener> listeners() {
        return Collections.unmodifiableList(listeners);
    }
}

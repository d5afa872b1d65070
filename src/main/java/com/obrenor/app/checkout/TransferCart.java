package com.obrenor.app.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;
import com.obrenor.app.util.Logger2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The accept cart of one ticket transfer: opened for the transfer token of the link the recipient
 * followed, accepted (with a card when the transfer costs something), or given up. Its service is
 * the DataManager's start / complete / cancel TicketTransferAcceptCart. The delivery option and
 * the card are the ones the transfer screens choose in CartManager's session (delivery options,
 * card choice). Listeners hear the steps (TRANSFER_ACCEPTED_STARTED, GOT_EVENT_DETAILS,
 * PURCHASE_COMPLETED), the status, and failures, on the main thread (the service answers on its
 * own); each request that ends sends the local broadcast {@link #ACTION_IDLE}.
 */
public final class TransferCart {

    /** Sent (local broadcast) each time a request of the cart has ended. */
    public static final String ACTION_IDLE = "tmCartTransferMgrIdle";

    /** acceptTransfer: the accept request was sent; progress follows through the listeners. */
    public static final int RESULT_ACCEPT_SENT = 301;
    /** acceptTransfer: the recipient must sign in first. */
    public static final int RESULT_SIGN_IN_REQUIRED = 421;
    /** acceptTransfer: the card's security code (CIN) must be entered first. */
    public static final int RESULT_CIN_REQUIRED = 423;
    /** acceptTransfer: no delivery option (service level) is chosen. */
    public static final int RESULT_INVALID_SERVICE_LEVEL = 424;
    /** acceptTransfer: a card is needed and none is chosen, so no security code can be checked. */
    public static final int RESULT_INVALID_CIN = 425;

    private static TransferCart instance;

    private final List<CheckoutProgressListener> listeners = new CopyOnWriteArrayList<>();

    private String token = "";
    private String cin;
    private Cart cart;
    private Order transferOrder;
    private Event event;
    private Recipient recipient;
    private CartStatus status;
    private boolean cancelled;
    private boolean completed;

    private TransferCart() {
    }

    public static synchronized TransferCart getInstance() {
        if (instance == null) {
            instance = new TransferCart();
        }
        return instance;
    }

    // --- listening ---

    public void addListener(CheckoutProgressListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CheckoutProgressListener listener) {
        listeners.remove(listener);
    }

    private void step(CheckoutStep step) {
        for (CheckoutProgressListener l : listeners) {
            CheckoutProgressListener.step(l, step);
        }
    }

    private void status(CartStatus status, String message) {
        this.status = status;
        for (CheckoutProgressListener l : listeners) {
            l.onCartUpdated(status);
            if (message != null) {
                l.onMessageReceived(new CartMessage(status, message));
            }
        }
    }

    private void idle() {
        Context context = SharedToolkit.getApplicationContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_IDLE));
        }
    }

    // --- the transfer ---

    public void setToken(String token) {
        this.token = token != null ? token : "";
    }

    public String getToken() {
        return token;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    /**
     * Opens the accept cart for the token. A retry keeps what the cart already holds (order,
     * event, recipient); a new start forgets it.
     */
    public void startTransfer(boolean retry) {
        if (!retry) {
            cart = null;
            transferOrder = null;
            event = null;
            recipient = null;
            cin = null;
            completed = false;
        }
        cancelled = false;
        status(CartStatus.STARTING, null);
        DataManager dataManager = AndroidLibToolkit.getInstance().getDataManager();
        dataManager.startTicketTransferAcceptCart(token, getMember(), getDeviceId(), new OnMain<Cart>() {
            @Override
            void success(Cart result) {
                Logger2.debug("TransferCart.startTransfer onSuccess " + result);
                cart = result;
                status(CartStatus.STARTED, null);
                step(CheckoutStep.TRANSFER_ACCEPTED_STARTED);
            }

            @Override
            void failure(Throwable throwable) {
                Logger2.debug("TransferCart.startTransfer onFailure " + throwable);
                status(CartStatus.FAILED, throwable != null ? throwable.getMessage() : null);
                for (CheckoutProgressListener l : listeners) {
                    l.onRequestFailed(throwable);
                }
            }

            @Override
            void finish() {
                idle();
            }
        });
    }

    /**
     * Checks that the transfer can be accepted and, when it can, sends the accept request
     * ({@link #RESULT_ACCEPT_SENT}); else returns what the recipient must do first.
     */
    public int acceptTransfer() {
        if (!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            return RESULT_SIGN_IN_REQUIRED;
        }
        DeliveryOption deliveryOption = getSelectedDeliveryOption();
        if (deliveryOption == null || StringUtils.isEmpty(deliveryOption.getServiceLevel())) {
            return RESULT_INVALID_SERVICE_LEVEL;
        }
        if (needsCard()) {
            PaymentMethod paymentMethod = getPaymentMethod();
            if (paymentMethod == null || paymentMethod.getPaymentCard() == null) {
                return RESULT_INVALID_CIN;
            }
            if (StringUtils.isEmpty(cin)) {
                return RESULT_CIN_REQUIRED;
            }
        }
        completeTransfer();
        return RESULT_ACCEPT_SENT;
    }

    /** Sends the accept request with the security code set by {@link #setCin(String)}. */
    public void acceptTransferWithCin() {
        completeTransfer();
    }

    private void completeTransfer() {
        status(CartStatus.ACCEPTING, null);
        final boolean paid = needsCard();
        DataManager dataManager = AndroidLibToolkit.getInstance().getDataManager();
        dataManager.completeTicketTransferAcceptCart(token, getMember(), getDeviceId(), new OnMain<Order>() {
            @Override
            void success(Order order) {
                Logger2.debug("TransferCart.completeTransfer onSuccess " + order);
                if (completed) {
                    return;
                }
                completed = true;
                transferOrder = order;
                status(CartStatus.ACCEPTED, null);
                loadEvent(order);
            }

            @Override
            void failure(Throwable throwable) {
                Logger2.debug("TransferCart.completeTransfer onFailure " + throwable);
                status(CartStatus.FAILED, throwable != null ? throwable.getMessage() : null);
                for (CheckoutProgressListener l : listeners) {
                    if (paid) {
                        l.onPaymentRejected(throwable);
                    } else {
                        l.onTransferFailed();
                    }
                }
            }

            @Override
            void finish() {
                idle();
            }
        });
    }

    /** Loads the event of the accepted order's tickets, gives it the order, and tells the purchase done. */
    private void loadEvent(final Order order) {
        String tapId = null;
        if (order != null && order.getPurchasedTickets() != null) {
            for (PurchasedTicket ticket : order.getPurchasedTickets()) {
                if (ticket != null && !StringUtils.isEmpty(ticket.getEventTapId())) {
                    tapId = ticket.getEventTapId();
                    break;
                }
            }
        }
        if (tapId == null) {
            for (CheckoutProgressListener l : listeners) {
                l.onEventDetailsFailed(new IllegalStateException("the accepted order names no event"));
            }
            return;
        }
        DataManager dataManager = AndroidLibToolkit.getInstance().getDataManager();
        dataManager.getTAPEventDetails(tapId, getMember(), new OnMain<Event>() {
            private boolean done;

            @Override
            void success(Event result) {
                if (done || result == null) {
                    return;
                }
                done = true;
                event = result;
                if (order != null && (event.getOrders() == null || !event.getOrders().contains(order))) {
                    event.addOrder(order);
                }
                step(CheckoutStep.GOT_EVENT_DETAILS);
                step(CheckoutStep.PURCHASE_COMPLETED);
            }

            @Override
            void failure(Throwable throwable) {
                for (CheckoutProgressListener l : listeners) {
                    l.onEventDetailsFailed(throwable);
                }
            }

            @Override
            void finish() {
                idle();
            }
        });
    }

    /** The recipient signed in: the cart is opened again for the member. */
    public void onSignedIn() {
        for (CheckoutProgressListener l : listeners) {
            l.onRetryTransfer();
        }
    }

    /** Gives the transfer up: the service drops the accept cart. */
    public void cancel() {
        cancelled = true;
        status(CartStatus.CANCELLED, null);
        DataManager dataManager = AndroidLibToolkit.getInstance().getDataManager();
        dataManager.cancelTicketTransferAcceptCart(getMember(), getDeviceId(), new OnMain<Boolean>() {
            @Override
            void success(Boolean result) {
                Logger2.debug("TransferCart.cancel onSuccess " + result);
            }

            @Override
            void failure(Throwable throwable) {
                Logger2.debug("TransferCart.cancel onFailure " + throwable);
            }

            @Override
            void finish() {
                idle();
            }
        });
    }

    /** Forgets this cart and its listeners; the next getInstance() gives a new one. */
    public void destroy() {
        listeners.clear();
        synchronized (TransferCart.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public boolean isTransferCancelled() {
        return cancelled;
    }

    public CartStatus getStatus() {
        return status;
    }

    // --- what the cart holds ---

    /** A card is needed when the cart has a balance to pay. */
    public boolean requiresCreditCard() {
        return cart != null && cart.getUnpaidBalance() > 0;
    }

    /** The cart carries fees of a non-zero amount. */
    public boolean hasTransferFees() {
        if (cart == null || cart.getFees() == null) {
            return false;
        }
        for (Fee fee : cart.getFees()) {
            if (fee != null && fee.getAmount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Fees can be paid when the checkout offers the member a payment method. */
    public boolean isFeePaymentEnabled() {
        return !PaymentMethodManager.getInstance().getPaymentMethods().isEmpty();
    }

    private boolean needsCard() {
        return requiresCreditCard() || (hasTransferFees() && isFeePaymentEnabled());
    }

    public Cart getCart() {
        return cart;
    }

    public boolean hasEvent() {
        return event != null;
    }

    public Event getEvent() {
        return event;
    }

    public Order getTransferOrder() {
        return transferOrder;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public PaymentMethod getPaymentMethod() {
        return PaymentMethodManager.getInstance().getSelectedPaymentMethod();
    }

    public DeliveryOption getSelectedDeliveryOption() {
        return CartManager.getInstance().getSelectedDeliveryOption();
    }

    private static Member getMember() {
        return MemberPreference.getMember(SharedToolkit.getApplicationContext());
    }

    private static String getDeviceId() {
        return ToolkitHelper.getDeviceId(SharedToolkit.getApplicationContext());
    }

    /** A service callback whose answers are handed to the main thread, where the listeners are. */
    private abstract static class OnMain<T> implements DataCallback<T> {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        abstract void success(T result);

        abstract void failure(Throwable throwable);

        abstract void finish();

        private static void run(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                MAIN.post(runnable);
            }
        }

        @Override
        public final void onSuccess(final T result) {
            run(() -> success(result));
        }

        @Override
        public final void onFailure(final Throwable throwable) {
            run(() -> failure(throwable));
        }

        @Override
        public final void onProgress(Progress progress) {
        }

        @Override
        public final void onFinish() {
            run(this::finish);
        }
    }
}

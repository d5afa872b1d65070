/*
 * Reports a completed purchase to a remote tracking service and logs what was reported once the
 * call succeeds. start picks the regular cart, or else the resale cart, and copies ticket,
 * payment, delivery and device details into fields. It then launches the request through
 * DataServices with this object as the callback. onSuccess prints those stored fields, so start
 * must fill them before the response arrives, and cancel drops any request still pending.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETPurchaseCompletedHandler extends Handler implements DataCallback<ETTrackParserResponse>{


    private int ticketQuantity;
    private String ticketType;
    private double ticketValue;
    private Artist artist;
    private Event event;
    private String ccType;
    private String methodOfPay ;
    private String deliveryType ;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    /**
     * Set only when start finds an order for the chosen cart and trackOrderId is true. Otherwise
     * it stays null, so onSuccess leaves out the ORDER_ID line.
     */
    private String orderId = null;
    /**
     * Follows the same rule as orderId: it holds the ni argument only when an order id is tracked,
     * so the NI line is logged only then.
     */
    private String ni = null;

    /**
     * The pending request. It is non-null from a start that reached the service call until cancel
     * clears it.
     */
    private DataActionHandler handler;

    /**
     * Cancels any pending request first, so each handler has at most one request in flight. If
     * neither a regular nor a resale cart is present, it returns without sending anything, and the
     * fields keep the values from the previous run.
     */
    public void start(String datalayerkey, String accesskey, TrackerParams trackerParams, boolean trackOrderId, String ni) {
        if (handler != null)
            cancel();
        Timber.d(getClass().getSimpleName() + ".start()");
        Order normalOrder = trackerParams.getOrderParam();
        Order resaleOrder;

        //the regular cart is preferred over the resale cart;
        //one of the two should exist for an order to occur
        Cart cart;
        Cart resaleCart;
        // Example: when both carts are present, the regular cart wins and resaleOrder stays null,
        // so the tracked order comes from getOrderParam.
        if (trackerParams.getCartParam() != null) {
            cart = trackerParams.getCartParam();
            resaleCart = null;
            resaleOrder = null;
        } else if (trackerParams.getResaleCartParam() != null) {
            cart = null;
            resaleCart = trackerParams.getResaleCartParam();
            resaleOrder = trackerParams.getResaleOrderParam();
        } else {
            //get out, don't have either purchase cart
            return;
        }

        Cart trackedCart = (cart != null) ? cart : resaleCart;

        ticketQuantity = trackedCart.getQuantity();
        ticketType = TrackerUtil.getTicketType(trackedCart);
        ticketValue = TrackerUtil.getTicketValue(trackedCart, trackerParams);
        artist = trackerParams.getArtistParam();
        event = trackerParams.getEventParam();
        // Payment method and card type share one value, so the METHOD_OF_PAY and CC_TYPE log lines
        // always print the same string.
        ccType = methodOfPay = TrackerUtil.getPaymentMethod(trackerParams);
        deliveryType = TrackerUtil.getDeliveryType(trackerParams);
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
        Order trackedOrder = (cart != null) ? normalOrder : resaleOrder;

        // Cleared on every run so that an order id or ni from an earlier purchase is never logged
        // for this one.
        orderId = null;
        this.ni = null;
        if (trackedOrder != null && (trackOrderId)) {
                orderId = trackedOrder.getId();
                this.ni = ni;
        }
        // The ni argument is passed to the service as given, whether or not the field was set. The
        // service also receives trackOrderId and the full trackerParams, not the fields copied
        // above.
        handler = DataServices.trackETPurchaseCompleted(datalayerkey, accesskey, trackerParams, trackOrderId, ni, this);

    }

    @Override
    public void onSuccess(ETTrackParserResponse etTrackParserResponse) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( Purchase Completed )  ----------");
        Timber.i("ARTIST_ID : " + artist.getTapId());
        Timber.i("ARTIST_NAME : " + artist.getArtistName());
        Timber.i("EVENT_ID : " + event.getTapId());
        Timber.i("EVENT_NAME : " + event.getTitle());
        Timber.i("EVENT_DATE : " + event.getShortFormattedEventDateTime());
        Timber.i("TICKET_TYPE : " + ticketType);
        Timber.i("TICKET_VALUE : " + ticketValue);
        Timber.i("TICKET_QUANTITY : " + ticketQuantity);
        Timber.i("METHOD_OF_PAY : " + methodOfPay);
        Timber.i("CC_TYPE : " + ccType);
        Timber.i("DELIVERY_TYPE : " + deliveryType);
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);

        // A null or empty order id or ni is left out of the log.
        if (!TmUtil.isEmpty(orderId))
            Timber.i("ORDER_ID : " + orderId);

        if (!TmUtil.isEmpty(ni))
            Timber.i("NI : " + ni);

        Timber.i("---------- track()  ----------  complete");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.d(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.d(getClass().getSimpleName() + ".onProgress()");
    }

    @Override
    public void onFinish() {
        Timber.d(getClass().getSimpleName() + ".onFinish()");
    }

    /**
     * Does nothing when no request is pending. Otherwise it cancels the request and clears the
     * reference, so a later start does not cancel it again.
     */
    public void cancel() {
        Timber.d(getClass().getSimpleName() + ".cancel()");
        if (handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}

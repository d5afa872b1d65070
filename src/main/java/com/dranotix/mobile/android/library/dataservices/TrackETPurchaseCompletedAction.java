/*
 * Gathers purchase details from a TrackerParams at construction. It picks the primary cart or,
 * failing that, the resale cart with its resale order, and derives ticket type, value and quantity
 * from that cart through TrackerUtil. It also reads payment, delivery and tracker values, and
 * keeps order id and ni only when the fulfillment flipper is on. doRequest passes everything,
 * including the whole Artist and Event objects, to trackETPurchaseCompleted.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.util.TmUtil;

public class TrackETPurchaseCompletedAction extends TmAppDataAction {

    private static final String TICKET_TYPE_LIST_PREFIX = "COMBO: ";

    private String databaseKey;
    private String accessToken;

    private Event event;
    private Artist artist;
    private String ticketType;
    private double ticketValue;
    private String methodOfPay;
    private String ccType;
    private String deliveryType;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private int ticketQuantity;
    private String orderId;
    private String ni;

    public TrackETPurchaseCompletedAction(String databaseKey, String accessToken, TrackerParams trackerParams, boolean fulfillmentServiceSupportFlipper, final String ni) {
        Cart cart = null;
        Order order = trackerParams.getOrderParam();
        // The primary cart wins: if both carts exist, the resale pair is ignored and the order
        // stays getOrderParam(). The resale cart and resale order are used together only when the
        // primary cart is null.
        if (trackerParams.getCartParam() != null) {
            cart = trackerParams.getCartParam();
        } else if (trackerParams.getResaleCartParam() != null) {
            cart = trackerParams.getResaleCartParam();
            order = trackerParams.getResaleOrderParam();
        }
        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        this.artist = trackerParams.getArtistParam();
        this.event = trackerParams.getEventParam();

        // With neither cart present, ticketType stays null and ticketValue and ticketQuantity stay
        // 0.
        if (cart != null) {
            this.ticketType = TrackerUtil.getTicketType(cart);
            this.ticketValue = TrackerUtil.getTicketValue(cart, trackerParams);
            this.ticketQuantity = cart.getQuantity();
        }

        this.methodOfPay = TrackerUtil.getPaymentMethod(trackerParams);
        // ccType is the same payment-method string as methodOfPay, and both are sent.
        this.ccType = this.methodOfPay;
        this.deliveryType = TrackerUtil.getDeliveryType(trackerParams);
        this.browseMarket = trackerParams.getBrowseMarket();
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();
        // With the flipper off, or with an empty order id or empty ni, the matching field stays
        // null. So a purchase with an order id and ni but the flipper false sends null for both.
        if (fulfillmentServiceSupportFlipper) {
            if (order != null && !TmUtil.isEmpty(order.getId())) {
                this.orderId = order.getId();
            }
            if (!TmUtil.isEmpty(ni)) {
                this.ni = ni;
            }
        }
    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        return getDataManager().trackETPurchaseCompleted(this.databaseKey, this.accessToken, this.artist,
                this.event, this.ticketType, this.ticketValue, this.ticketQuantity, this.methodOfPay,
                this.ccType, this.deliveryType, this.browseMarket, this.deviceId, this.timeStamp, orderId, ni, this.callback);
    }
}

/*
 * Listens on the app-local broadcast bus for ticket-screen and ticket-action broadcasts and turns
 * each one into an analytics call. registerAnalyticEvents fills one static IntentFilter with
 * eleven action names and attaches one static receiver. unRegisterAnalyticEvents detaches that
 * same receiver. When a broadcast arrives, the receiver matches its action against each name in
 * turn. It then builds a TrackerParams from the intent extras through the private helpers, which
 * add event, artist, venue, order, posting and ticket data, and passes the result to the Tracker.
 * The three health-check clicks go instead to UalAnalyticsDelegate with fixed strings.
 */
package com.dranotix.android.shared.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventlist.EventsContainerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * NOTICE: ITS RESPONSIBILITY IS TO REGISTER LISTENER TO FIRE ANALYTIC VIEW CALLS
 *         FOR TICKET SDK BROADCASTS
 */
public class TmxAnalyticsDelegate {

    /**
     * The private constructor means the class is never instantiated; all of its state and
     * behaviour are static.
     */
    private TmxAnalyticsDelegate() {
    }

    /**
     * Created on the first registration and kept in a static field afterwards, so every later
     * registration passes this same filter object.
     */
    private static IntentFilter mAnalyticEventFilter;

    /**
     * One shared receiver instance, so the receiver removed by unRegisterAnalyticEvents is the
     * same object that registerAnalyticEvents attached.
     */
    private static BroadcastReceiver mAnalyticEventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tracker is looked up on every broadcast rather than stored, so whatever tracker
            // SharedToolkit holds at that moment is used.
            Tracker tracker = SharedToolkit.getTracker();

            // Each test is written as actionName.equals(intent.getAction()), so a broadcast with a
            // null action matches no branch and produces no call.
            if (UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED
                    .getActionName().equals(intent.getAction())) {
                // The four screen-shown actions each send a page view keyed by a view class, and
                // they attach only event data from the extras.
                tracker.tmxPageView(
                        EventsContainerFragment.class, getEventParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_MANAGETICKETSCREENSHOWED
                    .getActionName().equals(intent.getAction())) {
                tracker.tmxPageView(
                        EventTicketsView.class, getEventParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED
                    .getActionName().equals(intent.getAction())) {
                tracker.tmxPageView(
                        TmxSingleTicketView.class, getEventParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED
                    .getActionName().equals(intent.getAction())) {
                tracker.tmxPageView(
                        TmxTicketBarcodeView.class, getEventParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED
                    .getActionName().equals(intent.getAction())) {
                // A transfer-initiated broadcast is reported with a TrackerParams on which no
                // field is set.
                tracker.ticketTransferInitiated(getTransferInitiatedParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED
                    .getActionName().equals(intent.getAction())) {
                tracker.ticketTransferCancelled(getTransferCanceledParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_TRANSFERACCEPTED
                    .getActionName().equals(intent.getAction())) {
                tracker.ticketTransferAccepted(getTransferAcceptedParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_RESALECANCELLED
                    .getActionName().equals(intent.getAction())) {
                // A cancelled resale is reported as a posting removal, carrying the posting id,
                // event, artist and venue data.
                tracker.removePosting(getResaleCanceledParams(intent));
            } else if (UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK
                    .getActionName().equals(intent.getAction())) {
                // The health-check clicks read no extras. Each sends a fixed category, a label and
                // the action "Click" to the UAL delegate instead of going through Tracker.
                UalAnalyticsDelegate.trackAction("PSDK","Health Check Got It","Click");
            } else if (UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK
                    .getActionName().equals(intent.getAction())) {
                UalAnalyticsDelegate.trackAction("PSDK","Health Check Learn More","Click");
            } else if (UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK
                    .getActionName().equals(intent.getAction())) {
                UalAnalyticsDelegate.trackAction("PSDK","Health Check More Info","Click");
            }
        }
    };

    /**
     * Every action added here needs a matching branch in onReceive. Without one, the broadcast is
     * delivered but ignored; a branch with no action added here never fires.
     */
    public static void registerAnalyticEvents(Context context) {
        // The filter is built lazily, only when it does not exist yet.
        if (mAnalyticEventFilter == null) {
            mAnalyticEventFilter = new IntentFilter();
        }
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_MANAGETICKETSCREENSHOWED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_TRANSFERACCEPTED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_RESALECANCELLED
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK
                .getActionName());
        mAnalyticEventFilter.addAction(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK
                .getActionName());

        // Delivery goes through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(mAnalyticEventReceiver,
                mAnalyticEventFilter);
    }

    /**
     * LocalBroadcastManager drops every filter registered for this receiver, so one call stops all
     * the analytics handling in this class.
     */
    public static void unRegisterAnalyticEvents(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mAnalyticEventReceiver);
    }

    /**
     * Page views carry event data only. If the event id or name extra is missing or empty, the
     * returned params stay empty.
     */
    private static TrackerParams getEventParams(Intent intent) {
        TrackerParams trackerParams = new TrackerParams();
        addEventToParamsFromIntent(intent, trackerParams);
        return trackerParams;
    }

    private static TrackerParams getTransferInitiatedParams(Intent intent) {
        return new TrackerParams();
    }

    /**
     * Combines the cancelled order id with event, artist and venue data, then marks the params
     * with the fixed arrival source label.
     */
    private static TrackerParams getTransferCanceledParams(Intent intent) {
        TrackerParams trackerParams = new TrackerParams();

        String strTransferId = intent.getStringExtra(UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID
                .getActionDataName());
        String strOrderId = intent.getStringExtra(UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID
                .getActionDataName());

        // An Order is made only when the order-id extra is present. Only its id is set, which is
        // just enough for the tracker to identify it.
        Order order = null;
        if (strOrderId != null) {
            order = new Order();
            order.setId(strOrderId);
        }
        if (order != null) {
            trackerParams.setOrderParam(order);
        }

        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        // we need to set arrive from!

        trackerParams.setArrivedFrom("TMX SDK");

        return trackerParams;
    }

    /**
     * The ticket quantity travels as a string extra and is turned into that many blank
     * PurchasedTicket entries. For example, "3" gives a list of three empty tickets. The params
     * also get event, artist and venue data and the fixed arrival source label.
     */
    private static TrackerParams getTransferAcceptedParams(Intent intent) {
        TrackerParams trackerParams = new TrackerParams();

        String strTicketCount = intent.getStringExtra(UserAnalyticsActions.
                ActionData.INITIATE_TRANSFER_TICKET_COUNT.getActionDataName());
        strTicketCount = intent.getStringExtra(UserAnalyticsActions.
                ActionData.INITIATE_TRANSFER_TICKET_COUNT.getActionDataName());
        TmxEventTicketsResponseBody.EventTicket ticket = (TmxEventTicketsResponseBody.EventTicket)
                intent.getSerializableExtra(
                        UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE
                                .getActionDataName());

        // Zero is the default when the count extra is missing or empty. Integer.valueOf throws
        // NumberFormatException if the text is not a whole number.
        int iTicketCount = 0;
        if (!TmUtil.isEmpty(strTicketCount)) {
            iTicketCount = Integer.valueOf(strTicketCount);
        }

        List<PurchasedTicket> list = new ArrayList<PurchasedTicket>();
        // Counts down to zero, so a zero or negative count adds no tickets. Example: 2 gives two
        // tickets, then the loop stops.
        while (iTicketCount > 0) {
            PurchasedTicket ticketObj = new PurchasedTicket();
            list.add(ticketObj);
            iTicketCount--;
        }
        // The list is set even when it is empty, so the params always carry a ticket list here.
        trackerParams.setPurchasedTickets(list);

        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        // we need to set arrive from!
        trackerParams.setArrivedFrom("TMX SDK");

        return trackerParams;
    }

    /**
     * Builds resale-edit params: the posting id when present, then the resale pricing, then event,
     * artist and venue data, and finally the arrival source label.
     */
    private static TrackerParams getResaleEditParams(Intent intent) {
        TrackerParams trackerParams = new TrackerParams();
        String postingID = intent.getStringExtra(UserAnalyticsActions.ActionData.UPDATE_RESALE_POSTING_ID
                .getActionDataName());
        if (postingID != null) {
            trackerParams.setPostingId(postingID);
        }

        addResaleParamsFromIntent(intent, trackerParams);
        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        // we need to set arrive from!
        trackerParams.setArrivedFrom("TMX SDK");

        return trackerParams;
    }

    /**
     * Same as the edit case except that no resale pricing or ticket list is added, only the
     * posting id and the event, artist and venue data.
     */
    private static TrackerParams getResaleCanceledParams(Intent intent) {
        TrackerParams trackerParams = new TrackerParams();
        String postingID = intent.getStringExtra(UserAnalyticsActions.ActionData.UPDATE_RESALE_POSTING_ID
                .getActionDataName());
        if (postingID != null) {
            trackerParams.setPostingId(postingID);
        }

        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        // we need to set arrive from!
        trackerParams.setArrivedFrom("TMX SDK");

        return trackerParams;
    }

    /**
     * An Event is attached only when both the id and the name are non-empty. The date is optional.
     * For example, an id with no name attaches nothing.
     */
    private static void addEventToParamsFromIntent(Intent intent, TrackerParams trackerParams) {
        if (intent == null || trackerParams == null) {
            // no way to work beyond
            return;
        }

        // getStringExtra returns null for any extra that is absent, which the empty checks below
        // treat as missing.
        String strEventId = intent.getStringExtra(UserAnalyticsActions.ActionData.EVENT_ID
                .getActionDataName());
        String strEventDate = intent.getStringExtra(UserAnalyticsActions.ActionData.EVENT_DATE
                .getActionDataName());
        String strEventName = intent.getStringExtra(UserAnalyticsActions.ActionData.EVENT_NAME
                .getActionDataName());

        Event eventObj = null;
        if (!TmUtil.isEmpty(strEventName) && !TmUtil.isEmpty(strEventId)) {
            eventObj = new Event(strEventId, strEventName);
            if (strEventDate != null) {
                eventObj.setEventDateText(strEventDate);
            }
        }

        if (eventObj != null) {
            trackerParams.setEventParam(eventObj);
        }
    }

    /**
     * Unlike the event and venue helpers, this one always attaches an Artist, even when neither
     * artist extra is present, in which case its id and name are left unset.
     */
    private static void addArtistParamsFromIntent(Intent intent, TrackerParams trackerParams) {
        if (intent == null || trackerParams == null) {
            // no way to work beyond
            return;
        }

        Artist artistObj = new Artist();
        // hasExtra only checks for the key, so a key present with a null value still passes null
        // to the setter.
        if (intent.hasExtra(UserAnalyticsActions.ActionData.EVENT_ARTIST_ID.getActionDataName())) {
            artistObj.setTapId(intent
                    .getStringExtra(UserAnalyticsActions.ActionData.EVENT_ARTIST_ID
                            .getActionDataName()));
        }
        if (intent.hasExtra(UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME.getActionDataName())) {
            artistObj.setArtistName(intent
                    .getStringExtra(UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME
                            .getActionDataName()));
        }
        trackerParams.setArtistParam(artistObj);
    }

    /**
     * A Venue is attached only when the venue-id extra exists, and the id is its only field set.
     */
    private static void addVenueParamsFromIntent(Intent intent, TrackerParams trackerParams) {
        if (intent == null || trackerParams == null) {
            // no way to work beyond
            return;
        }

        if (intent.hasExtra(UserAnalyticsActions.ActionData.VENUE_ID.getActionDataName())) {
            String strVenueId = intent
                    .getStringExtra(UserAnalyticsActions.ActionData.VENUE_ID.getActionDataName());

            Venue venueObj = new Venue();
            venueObj.setId(strVenueId);

            trackerParams.setVenueParam(venueObj);
        }
    }

    /**
     * The ticket count is read as an int extra, the face value as a string, and the fees as
     * floats. Missing numeric extras default to 0.
     */
    private static void addResaleParamsFromIntent(Intent intent, TrackerParams trackerParams) {
        int iTicketCount = intent.getIntExtra(UserAnalyticsActions.ActionData.INITIATE_RESALE_TICKET_COUNT
                .getActionDataName(), 0);
        String strFaceValue = intent.getStringExtra(UserAnalyticsActions.ActionData.RESALE_ORIGINAL_FACE_VALUE
                .getActionDataName());

        float fltSellerFees = intent.getFloatExtra(UserAnalyticsActions.ActionData.RESALE_SELLER_FEES
                .getActionDataName(), 0f);
        float fltBuyerFees = intent.getFloatExtra(UserAnalyticsActions.ActionData.RESALE_BUYER_FEES
                .getActionDataName(), 0f);

        // Buyer fees are set on every call, as 0 when the extra is absent.
        trackerParams.setBuyerFeesPerPostedTicket(fltBuyerFees);

        List<PurchasedTicket> list = null;
        // Tickets are built only when the face value is non-empty and the count is positive.
        // Double.valueOf throws NumberFormatException on non-numeric text.
        if (!TmUtil.isEmpty(strFaceValue) && iTicketCount > 0) {
            double dblFaceVal = Double.valueOf(strFaceValue);
            list = getResaleTicketList(iTicketCount, dblFaceVal);
            if (!TmUtil.isEmpty(list)) {
                trackerParams.setPurchasedTickets(list);
            }
        }
    }

    /**
     * Each ticket gets its own single-entry fee list holding one PRICE fee for the face value. For
     * example, count 2 with face 45.5 gives two tickets, each with one 45.5 price fee.
     */
    private static List<PurchasedTicket> getResaleTicketList(int iTicketCount, double dblFaceVal) {
        List<PurchasedTicket> list = new ArrayList<PurchasedTicket>();
        for (int i = 0; i < iTicketCount; i++) {
            PurchasedTicket ticket = new PurchasedTicket();
            List<Fee> feeList = new ArrayList<Fee>();
            Fee pricefee = new Fee();
            pricefee.setType(FeeType.PRICE);
            pricefee.setAmount(dblFaceVal);
            feeList.add(pricefee);
            ticket.setFees(feeList);

            list.add(ticket);
        }
        return list;
    }
}

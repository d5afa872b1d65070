/*
 * Fetches additional ticket info for one event on demand and merges the returned price codes into
 * the supplied event-tickets response. The merged body, tagged with the order id, goes to the
 * caller's consumer. The constructor wires AdditionalInfoFetcher's result callback to
 * processAdditionalInfo, so nothing happens until fetch() is called.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info;

import android.content.Context;

import androidx.core.util.Consumer;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

public class OnDemandAdditionalInfoRepo implements AdditionalInfoRepo {

    private AdditionalInfoFetcher mAdditionalInfoFetcher;
    private TmxEventTicketsResponseBody mEventsResponseBody;
    private String mOrderId;
    private Consumer<AdditionalInfoWithOrderId> mConsumer;

    public OnDemandAdditionalInfoRepo(Context context, TmxEventTicketsResponseBody eventsResponseBody, String eventId,
                                      List<String> mTicketToAdditionalInfoIds,
                                      final String orderId,
                                      Consumer<AdditionalInfoWithOrderId> consumer) {
        mEventsResponseBody = eventsResponseBody;
        mOrderId = orderId;
        mConsumer = consumer;
        // Routes the fetcher's list into processAdditionalInfo on this instance, which is the only
        // path by which results reach mConsumer.
        Consumer<List<AdditionalInfoResponseBody>> processCallback =
                additionalInfo -> processAdditionalInfo(additionalInfo);
        mAdditionalInfoFetcher = new AdditionalInfoFetcher(context, eventId,
                mTicketToAdditionalInfoIds, processCallback);
    }

    @Override
    public void fetch() {
        mAdditionalInfoFetcher.fetch();
    }

    private void processAdditionalInfo(List<AdditionalInfoResponseBody> responseBodyList) {
        // Without a response body there is nothing to merge into, so the consumer is never called.
        if (mEventsResponseBody == null) {
            return;
        }
        EventTicketsAdditionalInfo eventTicketsAdditionalInfo = new EventTicketsAdditionalInfo.Builder(mEventsResponseBody)
                .setPriceCodes(responseBodyList)
                .build();

        // The merged info is already built at this point, but a null order id still drops it and
        // the consumer is not called.
        if (mOrderId == null) {
            return;
        }
        AdditionalInfoWithOrderId additionalInfoWithOrderId = new AdditionalInfoWithOrderId(
                eventTicketsAdditionalInfo.getResponseBody(), mOrderId);
        mConsumer.accept(additionalInfoWithOrderId);
    }
}

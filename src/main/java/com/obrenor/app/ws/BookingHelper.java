/*
 * Builds a discovery events query for one external event id, runs it, and passes the first
 * returned event, or a not-found answer, to the BookingCallback. fetch and cancel share the
 * current call and the cancelled flag. fetch clears the flag and cancels any call still held
 * before starting a new one. Both network answers check the flag, so a cancel() made before an
 * answer arrives keeps the callback silent.
 */
package com.obrenor.app.ws;

import com.dranotix.discoveryapi.ConstantsKt;
import com.dranotix.voltron.Discovery;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;
import com.dranotix.voltron.query.EventSearchQuery;

import java.util.Collections;

/**
 * Looks up, in the discovery service, the event of a booking known by the host system's event id
 * (an offer's external event id). The callback gets the event's details, or onFetchCancelled when
 * the lookup fails or finds no event. After cancel() it hears nothing more.
 */
public class BookingHelper {

    public interface BookingCallback {

        void onEventLoaded(DiscoveryEventDetailsData details);

        void onFetchCancelled();
    }

    private final BookingCallback callback;
    private NetworkCall<DiscoveryEventsContainerData> call;
    private boolean cancelled;

    public BookingHelper(BookingCallback callback) {
        this.callback = callback;
    }

    public void fetch(String externalEventId) {
        cancelled = false;
        if (call != null) {
            call.cancel();
        }
        // A page size of 1 with a single entity id asks for at most the one matching event, and
        // onSuccess reads only the first entry.
        call = Discovery.getInstance().getEventsList(EventSearchQuery.builder()
                .setPageSize(1)
                .setEntityIds(Collections.singletonList(externalEventId))
                .setSource(ConstantsKt.DISCOVER_US)
                .build()
                .queryMap());
        call.execute(new NetworkCallback<DiscoveryEventsContainerData>() {
            @Override
            public void onSuccess(DiscoveryEventsContainerData data) {
                if (cancelled) {
                    return;
                }
                // A null container, a null or empty list, or a null first entry all count as not
                // found. Each of these goes to onFetchCancelled, the same answer a network failure
                // gets.
                if (data == null || data.events() == null || data.events().isEmpty()
                        || data.events().get(0) == null) {
                    callback.onFetchCancelled();
                } else {
                    callback.onEventLoaded(data.events().get(0));
                }
            }

            @Override
            public void onFail(NetworkFailure error) {
                if (!cancelled) {
                    callback.onFetchCancelled();
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
            // With the reference dropped, the next fetch finds no call to cancel.
            call = null;
        }
    }
}

package com.obrenor.app.ws;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;

/**
 * The event requests of the ticket screens, run like the other data requests (off the calling
 * thread, answered on it, cancelled through the returned handler): an order added to its event in
 * the local database, and an event's details by its tap id.
 */
public final class EventDataService {

    private EventDataService() {
    }

    /** Stores order under the event of eventTapId in the local database; answers a Boolean. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static DataActionHandler addOrder(final String eventTapId, final Order order, DataCallback callback) {
        return Requests.run(callback, new Requests.Request<Boolean>() {
            @Override
            public PendingResult<Boolean> start(DataManager dataManager, DataCallback<Boolean> cb) {
                return dataManager.insertOrderDatabase(eventTapId, order, cb);
            }
        });
    }

    /**
     * The details of the event of tapId (the cached copy first, then the server's); withMember
     * sends the signed-in member's details along.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static DataActionHandler fetchEvent(final String tapId, final boolean withMember, DataCallback callback) {
        return Requests.run(callback, new Requests.Request<Event>() {
            @Override
            public PendingResult<Event> start(DataManager dataManager, DataCallback<Event> cb) {
                Member member = withMember
                        ? MemberPreference.getMember(SharedToolkit.getApplicationContext()) : null;
                return dataManager.getTAPEventDetails(tapId, member, cb);
            }
        });
    }
}

package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;
import android.content.Intent;

import com.dranotix.presencesdk.transfer.LocalBroadcastSender;

/**
 * Sends the SDK's analytic events: each event is a local broadcast whose action is the event's
 * name, for the host app's receivers.
 */
public final class PresenceEventAnalytics {

    private PresenceEventAnalytics() {
    }

    public static void sendAnalyticEvent(Context context, String action) {
        if (context == null) {
            return;
        }
        LocalBroadcastSender.getInstance(context).send(new Intent(action));
    }
}

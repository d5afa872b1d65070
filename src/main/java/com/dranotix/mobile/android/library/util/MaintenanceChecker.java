package com.dranotix.mobile.android.library.util;

import android.text.TextUtils;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;

import java.util.TimeZone;

/**
 * Whether the ticket servers are in their daily maintenance window for an event, the window read
 * in the event's time zone (else its venue's, else the device's).
 */
public final class MaintenanceChecker {

    private MaintenanceChecker() {
    }

    public static boolean isInMaintenance(Event event) {
        TimeZone timeZone = TimeZone.getDefault();
        if (event != null && !TextUtils.isEmpty(event.getTimeZone())) {
            timeZone = TimeZone.getTimeZone(event.getTimeZone());
        } else if (event != null && event.getVenue() != null && !TextUtils.isEmpty(event.getVenue().getTimeZone())) {
            timeZone = TimeZone.getTimeZone(event.getVenue().getTimeZone());
        }
        return ToolkitHelper.inServerMaintenanceWindow(SharedToolkit.getApplicationContext(), timeZone);
    }
}

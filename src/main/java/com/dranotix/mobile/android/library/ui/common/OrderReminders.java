package com.dranotix.mobile.android.library.ui.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dranotix.android.shared.SharedToolkit;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;

/**
 * The reminders of the member's orders, kept in step with the order list: an order of an
 * upcoming event gets its transfer reminder (see {@link NotificationHelper#show}), and the
 * reminder of an order whose event is past or undated is taken away again.
 */
public final class OrderReminders {

    private OrderReminders() {
    }

    /** Schedules (or re-schedules) the reminder of the order of event. */
    public static void schedule(Order order, Event event) {
        Context context = SharedToolkit.getApplicationContext();
        if (context == null || event == null || order == null) {
            return;
        }
        NotificationHelper.show(context, event, order);
    }

    /** Cancels the reminder of the event's orders and drops it from the kept reminders. */
    public static void remove(Order order, Event event) {
        Context context = SharedToolkit.getApplicationContext();
        if (context == null || event == null || event.getTapId() == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, NotificationHelper.RECEIVER);
        PendingIntent pending = PendingIntent.getBroadcast(context, event.getTapId().hashCode(), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarms != null) {
                alarms.cancel(pending);
            }
            pending.cancel();
        }
        NotificationHelper.handleEvent(context, event.getTapId());
    }
}

/*
 * Each reminder is kept in private shared preferences under the event's tap id as "time|payload".
 * The payload is the Base64 of a serialized two-element array holding the event and the order. An
 * RTC_WAKEUP alarm is set whose pending-intent request code is the tap id's hash. show writes the
 * entry and then schedules the alarm, handleEvent deletes the entry, and onBootCompleted rebuilds
 * alarms from the entries alone. Showing again for the same event overwrites its entry and,
 * through FLAG_UPDATE_CURRENT, the extras of its pending intent, so one reminder stands per event.
 */
package com.dranotix.mobile.android.library.ui.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Local reminders to transfer tickets: {@link #show} schedules one for an order of an event, a day
 * before the event starts, to the transfer notification receiver with the event and order in its
 * bundle; the reminder is kept until the receiver handles its event, and scheduled again after a
 * reboot (alarms do not survive one).
 */
public final class NotificationHelper {

    /**
     * A class-name string, so the intent targets the receiver by name; OrderReminders builds the
     * same intent to find and cancel the alarm.
     */
    static final String RECEIVER = "com.dranotix.mobile.android.library.receiver.TransferNotificationReceiver";
    static final String EXTRA_BUNDLE = "com.dranotix.mobile.EXTRA_BUNDLE";
    private static final String PREFS = "transfer_reminders";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long REMIND_BEFORE_MS = 24L * 60 * 60 * 1000;

    private NotificationHelper() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Schedules the transfer reminder of the order; nothing when the reminder time has passed. */
    public static void show(Context context, Event event, Order order) {
        Date start = event != null ? event.getStartDate() : null;
        // The tap id is both the preference key and the alarm's request code, so no reminder can
        // be kept without it.
        if (start == null || event.getTapId() == null) {
            return;
        }
        // For example, an event starting at 1,700,086,400,000 ms is reminded at 1,700,000,000,000
        // ms.
        long at = start.getTime() - REMIND_BEFORE_MS;
        if (at <= System.currentTimeMillis()) {
            return;
        }
        // The order event, then order, is the order onBootCompleted casts back.
        String stored = encode(new Serializable[]{event, order});
        if (stored == null) {
            return;
        }
        prefs(context).edit().putString(event.getTapId(), at + "|" + stored).apply();
        schedule(context, event, order, at);
    }

    /** The receiver handled the reminder of this event: it is no longer kept. */
    public static void handleEvent(Context context, String eventTapId) {
        if (eventTapId != null) {
            prefs(context).edit().remove(eventTapId).apply();
        }
    }

    /** Schedules again every kept reminder whose time has not passed, and drops the others. */
    public static void onBootCompleted(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            int bar = value.indexOf('|');
            // A value with no '|', or one that starts with it, counts as unreadable and is
            // dropped.
            Object[] saved = bar > 0 ? decode(value.substring(bar + 1)) : null;
            // An unparsable time becomes 0, which is always past, so the entry is removed below.
            long at = bar > 0 ? parseLong(value.substring(0, bar)) : 0;
            if (saved == null || saved.length != 2 || at <= System.currentTimeMillis()) {
                editor.remove(entry.getKey());
                continue;
            }
            schedule(context, (Event) saved[0], (Order) saved[1], at);
        }
        // Removals are collected on one editor and applied after the loop, not while the map from
        // getAll is being walked.
        editor.apply();
    }

    private static void schedule(Context context, Event event, Order order, long at) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_EVENT", event);
        bundle.putSerializable("BUNDLE_KEY_ORDER", order);
        Intent intent = new Intent().setClassName(context, RECEIVER);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        PendingIntent pending = PendingIntent.getBroadcast(context, event.getTapId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            // set is inexact on current Android, so the reminder may fire somewhat after the
            // requested time.
            alarms.set(AlarmManager.RTC_WAKEUP, at, pending);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String encode(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    private static Object[] decode(String value) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object o = in.readObject();
            in.close();
            // Anything other than an array decodes as null, and onBootCompleted then drops the
            // entry.
            return o instanceof Object[] ? (Object[]) o : null;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}

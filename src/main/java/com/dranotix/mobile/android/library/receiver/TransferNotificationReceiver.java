/*
 * Handles two kinds of broadcast. On boot completed it hands off to NotificationHelper; otherwise
 * it reads an Event and an Order from a bundle extra and may post a low-priority ticket-transfer
 * notification. Whenever an event is found, it is passed to NotificationHelper.handleEvent. The
 * notification also needs an order, notifications enabled, transfer notifications not disabled in
 * preferences, and the master toggle on. Tapping it opens MyTicketsActivity with the same event
 * and order.
 */
package com.dranotix.mobile.android.library.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.ui.activity.AbstractTicketsActivity;
import com.dranotix.mobile.android.library.ui.activity.MyTicketsActivity;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.NotificationIcons;
import com.dranotix.mobile.android.library.dataservices.PushNotificationHelper;
import com.dranotix.mobile.android.library.ui.common.NotificationHelper;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;

public class TransferNotificationReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {

    if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
      NotificationHelper.onBootCompleted(context);
      return;
    }

    // If the bundle extra is missing, getSerializable throws NullPointerException, which the catch
    // below logs; both values stay null and nothing further happens.
    Bundle bundle = intent.getBundleExtra("com.dranotix.mobile.EXTRA_BUNDLE");

    Event eventInfo = null;
    Order order = null;

    // A wrong type in the bundle fails its cast with ClassCastException, which is also caught. If
    // the event cast succeeded and the order cast failed, the event is still handled but no
    // notification is shown.
    try {
      eventInfo = (Event) bundle.getSerializable("BUNDLE_KEY_EVENT");
      order = (Order) bundle.getSerializable("BUNDLE_KEY_ORDER");
    } catch (RuntimeException e) {
      Crashlytics.logException(e);
    }
    if (eventInfo != null) {
      NotificationHelper.handleEvent(context, eventInfo.getTapId());
      if (order != null) {
        if (NotificationHelper.areNotificationsEnabled(context)) {
          if (!AppPreference.disableTransferNotifications(context)) {
            showNotification(context, eventInfo, order);
          }
        }
      }
    }
  }

  private PendingIntent createPendingIntent(Context context, Event eventInfo, Order order) {
    Intent myTickets = new Intent(context, MyTicketsActivity.class);
    myTickets.putExtra("BUNDLE_KEY_EVENT", eventInfo);
    myTickets.putExtra("BUNDLE_KEY_ORDER", order);
    myTickets.putExtra("BUNDLE_KEY_MY_TICKET_VIEW",
        AbstractTicketsActivity.TicketNotificationType.TICKETS_ORDER);
    myTickets.putExtra("BUNDLE_KEY_FROM_LOCAL_NOTIFICATION", true);

    // The request code is the hash of the tap id, so each event reuses one PendingIntent, and
    // FLAG_UPDATE_CURRENT replaces its extras with the newest order.
    return PendingIntent
        .getActivity(context, eventInfo.getTapId().hashCode(), myTickets, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private void showNotification(Context context, Event eventInfo, Order order) {
    PendingIntent myTicketsPI = createPendingIntent(context, eventInfo, order);

    Notification.Builder builder = new Notification.Builder(context).setContentTitle(eventInfo.getTitle())
        .setContentText(context.getString(R.string.ticket_transfer_notification_message))
        .setSmallIcon(NotificationIcons.smallIcon).setAutoCancel(true).setContentIntent(myTicketsPI)
        .setPriority(Notification.PRIORITY_LOW).setOnlyAlertOnce(true);

    // Group and channel are set only on Android O and later, where a notification needs a channel
    // to be shown.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      builder.setGroup("tm");
      builder.setChannelId(PushNotificationHelper.ANDROID_O_TM_NOTIFICATION_CHANNEL);
    }

    // The master toggle is checked last, so the PendingIntent and the notification are built even
    // when nothing is posted.
    if(UserPreference.getMasterToggle(context))
      ToolkitHelper.sendNotification(eventInfo.getTapId(), 204863, builder.build(), context);
  }
}

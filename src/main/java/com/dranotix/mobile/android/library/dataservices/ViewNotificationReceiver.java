/*
 * Handles the broadcast fired when the user taps a notification built by
 * GcmReceiver.showPushNotification. Only the viewPushAction action is acted on. The receiver
 * builds a MainActivity intent whose data URI comes from the push path or event id, copies the
 * tracking extras, starts the activity, then records the launch with the tracker and logs an
 * opened event.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.PushNotificationReceivedParams;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.mobile.android.library.activity.MainActivity;

import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.util.Logger;

/**
 * viewNotificationIntent receiver that receives a notification
 * after the user taps it on the device and opens the app.
 * <p/>
 * Compatible as a PendingIntent.
 */
public class ViewNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("NotificationReceiver onReceive intent=" + intent);
        if (intent == null)
            return;

        String action = intent.getAction();
        Logger.info("NotificationReceiver onReceive action=" + action);
        // Any other action is ignored without starting an activity.
        if (GcmReceiver.viewPushAction.equals(action)) {

            String eventid = intent.getStringExtra("event_id");
            String path = intent.getStringExtra("path");

            Logger.info("NotificationReceiver onReceive eventid =" + eventid);
            Intent resultIntent = new Intent(context, MainActivity.class);

            // A non-empty path wins over the event id. With neither, the data is set to null and
            // MainActivity opens without a target URI.
            Uri grab = null;
            if (!StringUtils.isEmpty(path)) {
                grab = Uri.parse(path);
            } else if (!StringUtils.isEmpty(eventid)) {
                grab = Uri.parse("http://www.events.example/event/" + eventid);
            }

            resultIntent.setData(grab);

            String trackingcode = intent.getStringExtra("gcmTrackingCode");
            String nId = intent.getStringExtra("nId");
            if (!StringUtils.isEmpty(trackingcode)){
                resultIntent.putExtra("gcmTrackingCode", trackingcode);
            }
            if (!StringUtils.isEmpty(nId)) {
                // nId is written under the same extra key after the tracking code, so when both
                // are non-empty MainActivity receives the nId value.
                resultIntent.putExtra("gcmTrackingCode", nId);
            }

            resultIntent.putExtra("TAP_GROUP_ID", "DRAWER_MAIN_EVENTLIST");

            resultIntent.putExtra("CLEAR_NOTIFICATIONS", true);
            resultIntent.putExtra("CLEAR_STACK", true);
            // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP with
            // SINGLE_TOP reuses a running MainActivity instead of stacking a new one.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(resultIntent);

            trackLaunch(nId, trackingcode);

            SharedToolkit.getEventTracker().logEvent(
                    new PushNotificationReceivedParams(intent, path, nId, "Push Notification Opened"));


        }
    }

    private void trackLaunch(String nId, String trackingCode) {
        // Only null is checked here, unlike the caller's empty checks, so an empty but non-null
        // nId still takes precedence over the tracking code as the launch code.
        if (nId == null && trackingCode == null)
            return;
        //Track the event
        TrackerParams trackerParams = new TrackerParams();
        trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        trackerParams.setDeviceId(TrackerUtil.getDeviceId());

        if (nId != null) {
            trackerParams.setCode(nId);
        } else if (trackingCode != null) {
            trackerParams.setCode(trackingCode);
        }

        SharedToolkit.getTracker().gcmMessageLaunched(trackerParams);
    }

}

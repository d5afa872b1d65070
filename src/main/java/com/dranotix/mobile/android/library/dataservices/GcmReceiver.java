/*
 * Receives push broadcasts through its push superclass and routes them by action. Registration
 * broadcasts store a new registration ID and send it to the server. Message broadcasts from the
 * configured sender either show a system notification or store a service token. Every non-empty
 * action is then posted on the EventBus as a PushEvent, and received messages are tracked after
 * that post. The notification fires a broadcast scoped to this package with the viewPushAction
 * action, which ViewNotificationReceiver turns into a MainActivity launch; showPushNotification is
 * public and static, so it needs no receiver instance.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;

import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.taplytics.sdk.TLGcmBroadcastReceiver;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.util.HashMap;
import java.util.Set;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import org.greenrobot.eventbus.EventBus;
import com.obrenor.app.util.Logger;

public class GcmReceiver extends TLGcmBroadcastReceiver {

    /**
     * The two GCM intent actions that pushReceived dispatches on; any other non-empty action skips
     * both handlers but is still posted as a PushEvent.
     */
    private static String registrationAction = "com.google.android.c2dm.intent.REGISTRATION";
    private static String receiveAction = "com.google.android.c2dm.intent.RECEIVE";
    /**
     * Built once, when the class loads, from the application context's package name, so
     * SharedToolkit must already hold that context; ViewNotificationReceiver compares incoming
     * actions against this exact string.
     */
    static final String viewPushAction = SharedToolkit.getApplicationContext().getPackageName() + ".VIEW_PUSH_NOTIFICATION";

    @Override
    public void pushOpened(Context context, Intent intent) {
        super.pushOpened(context, intent);
    }

    @Override
    public void pushDismissed(Context context, Intent intent) {
        trackPushEvent(intent, "Push Notification Dismissed");
    }

    @Override
    public void pushReceived(Context context, Intent intent) {

        // A null intent or an empty action ends handling before any handler runs, and before the
        // EventBus post and tracking.
        if (intent == null)
            return;

        String action = intent.getAction();
        Logger.info("gcm action " + action);
        if (StringUtils.isEmpty(action))
            return;

        if (receiveAction.equals(action)){
            // recordNid reads the raw extras and is not gated on the sender, while handleMessage
            // returns early for foreign senders, so the nId is recorded for any received message.
            recordNid(intent);
            handleMessage(context, intent);
        } else if (registrationAction.equals(action)){
            handleRegistration(context, intent);
        }

        // Posted after the handlers for every non-empty action, including registration broadcasts
        // and messages the sender check rejected; the extras may be null.
        PushEvent pushEvent = new PushEvent(PushEventType.Category.ANY, intent.getExtras());
        EventBus.getDefault().post(pushEvent);

        // Only message broadcasts are tracked as received, and only after the PushEvent has been
        // posted.
        if (receiveAction.equals(action)) {
            trackPushEvent(intent, "Push Notification Received");
        }

    }

    /**
     * Upon a push registration event
     * update the server if a new registration id has been issued
     *
     * @param intent the gcm signal
     */
    private void handleRegistration(Context context, Intent intent) {
        Logger.info("gcm handleRegistration()");

        final Bundle extras = intent.getExtras();
        Logger.info("gcm extras=" + extras);
        if (extras == null)
            return;

        logBundle(extras);

        // The mere presence of this key ends handling, whatever its value.
        if (extras.containsKey("unregistered")) {
            Logger.info("gcm the app was unregistered");
            return;
        }

        String error = intent.getStringExtra("error");
        Logger.info("gcm error " + error);
        // Only SERVICE_NOT_AVAILABLE schedules a retry; any other non-empty error is logged and
        // dropped, and no registration ID is stored.
        if (!StringUtils.isEmpty(error)) {
            if ("SERVICE_NOT_AVAILABLE".equals(error)){
                ServerRegistrar.scheduleRetry(context);
            }
            return;
        }

        String registrationId = intent.getStringExtra("registration_id");
        Logger.info("gcm registrationId " + registrationId);
        if (StringUtils.isEmpty(registrationId))
            return;

        String installationId = UserPreference.getInstallationId(context);
        // The app version is saved before the installation-ID check, so it is updated even when
        // the registration ID itself is not stored.
        UserPreference.setGCMAppVersion(context, ToolkitHelper.getAppVersionCode(context));

        // Without an installation ID the new registration ID is discarded, so the server is never
        // sent an ID it cannot tie to an installation.
        if (installationId != null) {
            UserPreference.setGCMRegistrationID(context, registrationId);
            // The token manager is refreshed after the new ID is stored, and register then
            // re-reads the installation ID from preferences.
            ServiceTokenManager.getInstance(context).refresh();
            // Update server to sync current registration
            final ServerRegistrar registrar = new ServerRegistrar();
            registrar.register(context, registrationId, UserPreference.getInstallationId(context));

        }

    }

    /**
     * Handle a push message from our sender: show its alert
     * or store the service token it carries
     *
     * @param intent
     */
    private void handleMessage(Context context, Intent intent) {
        Logger.info("gcm handleMessage()");
        Bundle extras = intent.getExtras();

        Logger.info("gcm extras " + extras);
        if (extras == null)
            return;

        logBundle(extras);

        String from = intent.getStringExtra("from");
        // A missing sender, or one that differs from the configured sender ID string, ends
        // handling: no notification is shown and no token is stored.
        if (from == null || !from.equals(context.getString(ResourceIds.Strings.gcmSenderId)))
            return;

        // Fields are read from the parsed bundle rather than the raw extras; nId is read under its
        // literal key.
        Bundle eventPushBundle = PushNotificationHelper.parseNotificationMessage(extras);

        String alertText = eventPushBundle.getString(PushNotificationHelper.PushNotificationEnum.PUSH_NOTIFICATION_ALERT_TEXT.getBundleKey());
        String eventId = eventPushBundle.getString(PushNotificationHelper.PushNotificationEnum.PUSH_NOTIFICATION_TRACKING_CODE.getBundleKey());
        String originalEventId = eventPushBundle.getString(PushNotificationHelper.PushNotificationEnum.PUSH_NOTIFICATION_EVENT_ID.getBundleKey());
        String path = eventPushBundle.getString(PushNotificationHelper.PushNotificationEnum.PUSH_NOTIFICATION_PATH.getBundleKey());
        String serviceTokenRequestId = eventPushBundle.getString(PushNotificationHelper.PushNotificationEnum.SERVICE_TOKEN_REQUEST_ID.getBundleKey());
        String serviceToken = eventPushBundle.getString(PushNotificationHelper.PushNotificationEnum.SERVICE_TOKEN.getBundleKey());
        String serviceTokenTtl = eventPushBundle.getString(PushNotificationHelper.PushNotificationEnum.SERVICE_TOKEN_TTL.getBundleKey());
        String nId = eventPushBundle.getString("nId");


        Logger.info("gcm extras.eventId: " + originalEventId);
        Logger.info("gcm extras.trackingCode:  " + eventId);
        Logger.info("gcm extras.alertText:  " + alertText);
        Logger.info("gcm extras.service_token_request_id:  " + serviceTokenRequestId);
        Logger.info("gcm extras.service_token:  " + (serviceToken != null ? "<redacted>" : null));
        Logger.info("gcm extras.service_token_ttl:  " + serviceTokenTtl);

        // Alert text takes precedence: a message carrying both an alert and a service token shows
        // the notification and does not store the token. The token is stored only when the alert
        // text is empty.
        if (!StringUtils.isEmpty(alertText)) {
            showPushNotification(alertText, originalEventId, path, eventId, nId, context);
        } else if (!StringUtils.isEmpty(serviceToken)){
            Logger.info("gcm servicetoken GcmReceiver.handleMessage servicetoken received: <redacted>, ttl: "
                    + serviceTokenTtl + ", requestid: " + serviceTokenRequestId);
            // Got a service token via a data push
            ServiceTokenManager.getInstance(context).storeToken(serviceToken, serviceTokenRequestId, serviceTokenTtl);
        }
    }

    private void recordNid(Intent intent){
        Bundle eventPushBundle = intent.getExtras();
        if (eventPushBundle != null) {
            String nId = eventPushBundle.getString("nId");
            // Only a non-empty nId updates the tracker and collects tracking parameters.
            if (!StringUtils.isEmpty(nId)) {
                SharedToolkit.getExactTargetTracker().setNid(nId);
                collectTrackingParams(intent);
            }
        }
    }

    private void collectTrackingParams(Intent intent) {
        if(intent.getData() != null || intent.getExtras() != null){
            // Bundle.getString returns null for values that are not strings, so those keys are
            // skipped by the empty check. The incoming data URI goes under "incoming_url", and a
            // non-empty nId is stored under both "campaign" and "c".
            final HashMap<String, String> params = new HashMap<String, String>();
            // If Intent has extras, put each non-empty string value into the map.
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    String value = intent.getExtras().getString(key);
                    if (!StringUtils.isEmpty(value)) {
                        params.put(key, value);
                    }
                }
            }
            // If there is URI data, put it in as a parameter keyed on incoming url
            if (!StringUtils.isEmpty(intent.getDataString())) {
                params.put("incoming_url", intent.getDataString());
            }
            String c = intent.getStringExtra("nId");
            if (!StringUtils.isEmpty(c)) {
                params.put("campaign", c);
                params.put("c", c);
            }
        }
    }

    /**
     * Log the message bundle to the logger
     *
     * @param bundle the supplied gcm message bundle
     */
    private static void logBundle(final Bundle bundle) {

        if (bundle == null){
            return;
        }

        final Set<String> keys = bundle.keySet();
        Logger.info("gcm keys " + keys);
        // Guards against a null key set before iterating.
        if (keys == null)
            return;

        for (String key : keys) {
            // A key whose value fails to read only logs an error, and the loop moves on to the
            // next key.
            try {
                Object value = bundle.get(key);
                Logger.debug("gcm key , value  = " + key + ", " +  value);
            } catch (ClassCastException exception) {
                Logger.error("Exception caught logging GMC bundle");
            }
        }
    }


    /**
     * Display push notfication as android notification
     *
     * @param alertText
     * @param trackingCode
     * @param context
     */
    public static void showPushNotification( final String alertText
            , final String id
            , final String path
            , final String trackingCode
            , final String nId
            , final Context context) {

        // A null context or empty alert shows nothing; the split below relies on alertText being
        // non-empty.
        if (context == null || StringUtils.isEmpty(alertText)) {
            return;
        }

        final String notificationTitle = context.getString(ResourceIds.Strings.notificationTitle);
        final Intent notificationIntent = new Intent(viewPushAction);
        // Addressed to this app: a manifest receiver gets no implicit broadcast (Android 8+).
        notificationIntent.setPackage(context.getPackageName());
        notificationIntent.putExtra("event_id", id);
        notificationIntent.putExtra("path", path);
        notificationIntent.putExtra("gcmTrackingCode", trackingCode);
        notificationIntent.putExtra("nId", nId);

        // Request code 0 and this action and package are the same for every notification. A
        // PendingIntent matches on those and not on extras, so FLAG_UPDATE_CURRENT replaces the
        // extras of an existing match. FLAG_IMMUTABLE declares the mutability that Android 12 and
        // later require.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context
                , 0
                , notificationIntent
                , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Low priority, a shared "tm" group and alert-once keep repeated pushes quiet in the
        // shade; auto-cancel removes the notification when it is tapped.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, PushNotificationHelper.ANDROID_O_TM_NOTIFICATION_CHANNEL);
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(NotificationIcons.defaultIcon);
        mBuilder.setPriority(Notification.PRIORITY_LOW);
        mBuilder.setGroup("tm");
        mBuilder.setOnlyAlertOnce(true);

        String titledAlertText = alertText;
        // The alert format is "headline;body". Text without a semicolon gets a blank headline, so
        // "Hello" becomes " ;Hello".
        if (!titledAlertText.contains(";")) {
            titledAlertText = " ;" + titledAlertText;
        }
        // Keep trailing empty parts so that title and text are always present
        String[] texts = titledAlertText.split(";", -1);
        // The app's notification title and the headline share one title line, separated by a
        // single space.
        String fullText = notificationTitle +" "+ texts[0];

        SpannableStringBuilder stringBuilder  = new SpannableStringBuilder(fullText);
        // For a 4-character title, the title spans 0 to 4 in bold italic, index 4 is the space,
        // and the headline spans 5 to the end in normal style at 0.8 size.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),0,notificationTitle.length(),0);
        stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL),notificationTitle.length()+1,stringBuilder.length(),0);
        stringBuilder.setSpan(new RelativeSizeSpan(.8f), notificationTitle.length()+1,stringBuilder.length(),0);
        mBuilder.setContentTitle(stringBuilder);
        // texts[1] always exists because the text is guaranteed to contain a semicolon before the
        // split.
        SpannableStringBuilder contentText  = new SpannableStringBuilder(texts[1]);
        contentText.setSpan(new RelativeSizeSpan(.8f), 0,contentText.length(),0);
        mBuilder.setContentText(contentText);
        mBuilder.setContentIntent(contentIntent);
        Logger.info("messagemgr about to send notification");
        Notification notification = mBuilder.build();
        // ensure that further messages about this id get added
        String notificationTag = titledAlertText;
        if (id != null) {
            notificationTag += id;
        }
        // The notification is built in every case but sent only when the master toggle is on. The
        // id -7777 is fixed, so the tag is the only value that differs between notifications.
        if (notification != null && UserPreference.getMasterToggle(context)) {

            ToolkitHelper.sendNotification(notificationTag, -7777, notification, context);
        }

    }

    private void trackPushEvent(final Intent intent, final String pushEvent) {

        // The tracking code is the parsed message id, or "" when parsing returns null. Only the
        // opened and received labels reach a tracker call; for any other label the params are
        // built and then dropped.
        NotificationMessage message = PushMessageParser.parse(intent);
        String code = "";

        if (message != null) {
            code = message.id();
        }

        TrackerParams trackerParams = new TrackerParams();
        trackerParams.setCode(code);

        if (pushEvent.equals("Push Notification Opened")) {
            SharedToolkit.getTracker().gcmMessageLaunched(trackerParams);
        } else if (pushEvent.equals("Push Notification Received")) {
            SharedToolkit.getTracker().gcmMessageReceived(trackerParams);
        }
    }
}

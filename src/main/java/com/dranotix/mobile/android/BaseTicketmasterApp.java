/*
 * Builds the app's push notifications and their launch intents from Marketing Cloud messages, logs
 * Marketing Cloud registration and region data, and stops or restarts an OAuth refresh timer as
 * the app moves between foreground and background. onCreate passes this instance four times to
 * SharedToolkit.setSFMCListeners and then initializes the SDK; the implemented listener and
 * builder methods take it from there. Foreground state comes from two counters that
 * onActivityStarted and onActivityStopped update, so both must see every activity. Push opt-in
 * always follows the user's master toggle preference, which onRegistrationReceived applies to the
 * push manager and mirrors into a profile attribute.
 */
package com.dranotix.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obrenor.app.AppResources;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.registration.Registration;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.squareup.picasso.Picasso;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.android.shared.resource.AndroidResources;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.android.shared.util.GlobalSFMCPushModule;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.util.GroupPushNotificationUtils;
import com.dranotix.mobile.android.library.util.NotificationHelper;
import com.dranotix.mobile.android.library.util.TmCategoryResource;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * {@link Application} implementation.
 */
abstract public class BaseTicketmasterApp extends App implements RegistrationManager.RegistrationEventListener, RegionMessageManager.GeofenceMessageResponseListener, Application.ActivityLifecycleCallbacks, NotificationManager.NotificationBuilder,
        NotificationManager.NotificationLaunchIntentProvider, RegionMessageManager.ProximityMessageResponseListener {

    /**
     * Created lazily by getCategoryResource on first request and reused after that.
     */
    AbstractCategoryResource categoryResource;
    /**
     * Despite its name, this counts onActivityStarted calls, not resumes. Neither counter is ever
     * reset, so only their difference matters: start A gives (1,0) foreground, start B (2,0), stop
     * A (2,1) still foreground, stop B (2,2) background.
     */
    private int activitiesResumedCount = 0;
    private int activitiesStoppedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Android throws IllegalStateException if the data directory suffix is set after a WebView
        // has been created in the process, so this must run before anything can create one.
        WebView.setDataDirectorySuffix("ccp");

        // The listeners are handed over before the SDK is initialized on the following lines.
        SharedToolkit.setSFMCListeners(this, this, this, this);
        AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), true);
        GlobalSFMCPushModule.INSTANCE.initSFMCSDK(null);
        // Tracking is on unless the user preference explicitly disables it.
        SharedToolkit.getExactTargetTracker().setExactTargetTrackingEnabled(!AppPreference.isDisableExactTarget(this));
        // Marks crash reports that were raised after onCreate got this far.
        FirebaseCrashlytics.getInstance().setCustomKey("BaseTicketmasterApp-OnCreate", true);
        MarketLocationManager.INSTANCE.with(this, AndroidLibToolkit.getInstance().getGeoCoderLocale());

    }

    /**
     * The token arrives asynchronously. It is forwarded only when the task succeeded and a push
     * module exists; the catch covers only failures thrown while starting the request.
     */
    private void setFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && SharedToolkit.getTmPushModuleInterface() != null) {
                    SharedToolkit.getTmPushModuleInterface().getPushMessageManager().setPushToken(task.getResult());
                }
            });
        } catch (Exception e) {
            Timber.e("Failed to retrieve InstanceId from Firebase." + e.getMessage());
        }
    }

    /**
     * True while more activities have started than stopped; with equal counts, including at launch
     * (0,0), the app counts as backgrounded.
     */
    private boolean isAppInForegorund() {
        return activitiesResumedCount > activitiesStoppedCount;
    }

    @Override
    public void onRegistrationReceived(final Registration registration) {
        // A page view is recorded on every registration callback, whatever the log level.
        SharedToolkit.getExactTargetTracker().trackPageView("data://RegistrationEvent", "Registration Event Completed");
        // Log.VERBOSE (2) and Log.DEBUG (3) both pass this check, so the detailed dump appears at
        // either level.
        if (MarketingCloudSdk.getLogLevel() <= Log.DEBUG) {
            Timber.d("GLOBAL SFMC: Marketing Cloud Registration occurred.");
            Timber.d("GLOBAL SFMC: Device ID:" + registration.deviceId());
            Timber.d("GLOBAL SFMC: Device Token:" + registration.systemToken());
            Timber.d("GLOBAL SFMC: Subscriber Key:" + registration.contactKey());
            final Map<String, String> attributes = registration.attributes();
            for (final String attributeKey : attributes.keySet()) {
                Timber.d("GLOBAL SFMC: Attribute " + attributeKey + ": [" + attributes.get(attributeKey) + "]");
            }
            Timber.d("GLOBAL SFMC: Tags: " + registration.tags());
            Timber.d("GLOBAL SFMC: Language: " + registration.locale());
            // The timestamp is the current time at logging, not a value taken from the
            // registration.
            Timber.d(String.format("GLOBAL SFMC: Last sent: %1$d", System.currentTimeMillis()));
        }

        Timber.d("GLOBAL SFMC: ConfigurationSuccess:  Device ID: " + registration.deviceId());
        // The device ID is persisted on every registration, replacing any stored value.
        UserPreference.setExactTargetRegistrationDeviceId(getApplicationContext(), registration.deviceId());

        // requestSdk runs its callback asynchronously, so the opt-in state below is applied after
        // this method returns.
        SFMCSdk.requestSdk(sdk -> {
            String globalMasterToggle = getString(com.dranotix.android.shared.R.string.tm_master_toggle);
            sdk.getIdentity().clearProfileAttribute(globalMasterToggle); // Clears current toggle so it can be reset in next step.
            // Inside this callback push is enabled or disabled from the master toggle, and the
            // matching "Yes" or "No" is written to the profile attribute named by
            // tm_master_toggle.
            sdk.mp(pmi -> {
                String enabledToggle;
                if (isPushNotificationEnabled()) {
                    pmi.getPushMessageManager().enablePush();
                    Timber.d("GLOBAL SFMC: Registration opted in to Push");
                    enabledToggle = "Yes";
                } else {
                    pmi.getPushMessageManager().disablePush();
                    Timber.d("GLOBAL SFMC: Registration opted out of Push");
                    enabledToggle = "No";
                }
                sdk.getIdentity().setProfileAttribute(globalMasterToggle, enabledToggle);
                Timber.d("GLOBAL SFMC: Push token: " + pmi.getPushMessageManager().getPushToken());
                Timber.i("GLOBAL SFMC: Status: " + pmi.getState().toString());
            });
        });

        // Location-based push is adjusted only for international builds with push on; otherwise
        // its current state is left as it is, neither enabled nor disabled.
        if (isPushNotificationEnabled() && SharedToolkit.isInternationalBuild()) {
            NotificationHelper notificationHelper = new NotificationHelper();
            if (notificationHelper.hasLocationBasedPushNotificationPermissions()) {
                notificationHelper.enableLocationBasedPushNotification();
            } else {
                notificationHelper.disableLocationBasedPushNotification();
            }
        }
    }

    /**
     * Read afresh on each call; in onRegistrationReceived one read happens inside the async SDK
     * callback, so the two reads can see different values if the preference changes in between.
     */
    private boolean isPushNotificationEnabled() {
        return UserPreference.getMasterToggle(SharedToolkit.getApplicationContext());
    }

    @Override
    public void onGeofenceMessageResponse(GeofenceMessageResponse response) {
        // Logging only. In the ternary the message count is concatenated inside the else branch,
        // so a proximity region logs ", proximity, " while any other logs e.g. ", fence, num. of
        // message(s): 2".
        final List<Region> fences = response.fences();
        for (Region fence : fences) {
            // region type 3 is reported as a proximity region
            Timber.d("GLOBAL SFMC: Fence region id: " + fence.id() +
                    ", name: " + fence.name() +
                    ", desc.: " + fence.description() +
                    ", uuid: " + fence.proximityUuid() +
                    ", major: " + fence.major() +
                    ", minor: " + fence.minor() +
                    ", center: (" + fence.center().latitude() + "," + fence.center().longitude() +
                    ", radius: " + fence.radius() +
                    (fence.regionType() == Region.REGION_TYPE_PROXIMITY ? ", proximity, " : ", fence" + ", num. of message(s): " + fence.messages().size()));
        }
    }

    @Override
    public void onProximityMessageResponse(ProximityMessageResponse response) {
        // Same log format as the geofence handler, applied to the beacon list.
        final List<Region> beacons = response.beacons();
        for (Region beacon : beacons) {
            // region type 3 is reported as a proximity region
            Timber.d("GLOBAL SFMC: Beacon region id: " + beacon.id() +
                    ", name: " + beacon.name() +
                    ", desc.: " + beacon.description() +
                    ", uuid: " + beacon.proximityUuid() +
                    ", major: " + beacon.major() +
                    ", minor: " + beacon.minor() +
                    ", center: (" + beacon.center().latitude() + "," + beacon.center().longitude() +
                    ", radius: " + beacon.radius() +
                    (beacon.regionType() == Region.REGION_TYPE_PROXIMITY ? ", proximity, " : ", fence" + ", num. of message(s): " + beacon.messages().size()));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs before the counter increment, so it tests the state before this start: with both
        // counters at 3 the app was backgrounded, and a logged-in user with tap OAuth allowed gets
        // the timer restarted, unless authentication login is enabled.
        if (!isAppInForegorund() && TMAuthenticationManager.getInstance().isLoggedIntoHost() && !AppPreference.isTapOauthDisabled(SharedToolkit.getApplicationContext()) ) {
            Timber.i("Starting timer because app was previously in background");
            if (!AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {
                OAuthUpdateTimerTask.getInstance().onOAuthFetched("BaseTicketmasterApp");
            }
        }
        Log.d("XXX-BaseTicketmasterApp", "onActivityStarted called");
        // Must come after the check above; incrementing first would make a returning app look
        // already foregrounded and skip the timer restart.
        activitiesResumedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // Incremented before the check so the last stop is seen as backgrounding: going from (2,1)
        // to (2,2) makes isAppInForegorund false.
        activitiesStoppedCount++;
        if (!isAppInForegorund()) {
            Timber.i("App being backgrounded");
            if (!AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {
                Log.d("XXX-BaseTicketmasterApp", "onActivityStopped called");
                // Stops the OAuth refresh that onActivityStarted restarts when the app next comes
                // to the foreground.
                OAuthUpdateTimerTask.getInstance().onStopOauthUpdate();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage) {
        // The notification channel is the one mapped to the user's selected global country.
        NotificationCompat.Builder notificationBuilder =
                NotificationManager.getDefaultNotificationBuilder(
                        context,
                        notificationMessage,
                        CountrySelectionManager.INSTANCE.getCountrySFMCChannelID(UserPreference.getGlobalCountry(context)),
                        R.drawable.tm_app_icon);
        // Notifications are grouped per country, dismissed on tap, and re-alert only once when
        // updated.
        notificationBuilder.setOnlyAlertOnce(true).setAutoCancel(true).setGroup("com.salesforce.marketingcloud.ticketmaster." + UserPreference.getGlobalCountry(context));
        // Blocks while the image downloads, since Picasso's get() is synchronous.
        showImage(notificationMessage, notificationBuilder);
        // Groups per-country notifications under a summary, as the helper's name indicates for
        // newer OS versions.
        GroupPushNotificationUtils.createGroupSummaryNotificationIfDeviceIsGraterThanM(this, R.drawable.tm_app_icon);
        // The request code is the current time cast to int, so separate calls usually get distinct
        // PendingIntents instead of FLAG_UPDATE_CURRENT overwriting one. FLAG_IMMUTABLE is
        // required for PendingIntents on Android 12 and later.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Tapping opens MainActivity through the SDK's analytics redirect, which records the open.
        notificationBuilder.setContentIntent(NotificationManager.redirectIntentForAnalytics(context, pendingIntent, notificationMessage, true));

        Timber.i("XXX-Amelia GLOBAL SFMC: This is the notification Builder" + notificationBuilder);
        return notificationBuilder;
    }

    /**
     * Adds a large icon and big-picture style only when the payload's "_mediaUrl" loads into a
     * bitmap. A missing URL or an IOException leaves a plain text notification, and the exception
     * is only printed.
     */
    private void showImage(NotificationMessage notificationMessage, NotificationCompat.Builder notificationBuilder) {
        if (notificationMessage != null && notificationMessage.payload() != null) {
            String mediaUrl = (String) notificationMessage.payload().get("_mediaUrl");
            Bitmap image = null;
            if (mediaUrl != null) {
                try {
                    image = Picasso.get().load(mediaUrl).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (image != null) {
                notificationBuilder.setLargeIcon(image);
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
            }

        }
    }


    @Override
    public AbstractCategoryResource getCategoryResource() {
        // Lazy initialization; every later call returns the same instance.
        if (categoryResource == null) {
            categoryResource = new TmCategoryResource();
        }
        return categoryResource;
    }

    @Override
    public AppResources getAppResource() {
        // A fresh instance is created on every call rather than cached.
        return new AndroidResources();
    }

    @Override
    public PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity by clearing activities above it instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE", message);
        final Map<String, String> mapOfPayload = message.customKeys();
        // market_domain is copied only when non-empty, whereas the three keys below are copied
        // whenever present, even with an empty value.
        if (!TmUtil.isEmpty(mapOfPayload.get("market_domain"))) {
            intent.putExtra("market_domain", mapOfPayload.get("market_domain"));
        }
        if (mapOfPayload.containsKey("city_slug")) {
            intent.putExtra("city_slug", mapOfPayload.get("city_slug"));
        }

        if (mapOfPayload.containsKey("major_cat_id")) {
            intent.putExtra("major_cat_id", mapOfPayload.get("major_cat_id"));
        }

        if (mapOfPayload.containsKey("minor_cat_id")) {
            intent.putExtra("minor_cat_id", mapOfPayload.get("minor_cat_id"));
        }

        // The routing is exclusive and ordered: any entity ID wins, then open_url, then custom
        // link or webview, then app_feature. A payload with both event_tap_id and open_url gets
        // only the browsable category and no open_url extra.
        if (!TmUtil.isEmpty(mapOfPayload.get("event_tap_id")) ||
                !TmUtil.isEmpty(mapOfPayload.get("artist_tap_id")) ||
                !TmUtil.isEmpty(mapOfPayload.get("venue_tap_id")) ||
                !TmUtil.isEmpty(mapOfPayload.get("open_artist_id")) ||
                !TmUtil.isEmpty(mapOfPayload.get("open_venue_id")) ||
                !TmUtil.isEmpty(mapOfPayload.get("open_event_id"))) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        } else {
            if (!TmUtil.isEmpty(mapOfPayload.get("open_url"))) {
                intent.putExtra("open_url", true);
            } else if ((!TmUtil.isEmpty(mapOfPayload.get("exact_target")) && mapOfPayload.get("exact_target").equalsIgnoreCase("Y"))
                    || (!TmUtil.isEmpty(mapOfPayload.get("customLink")))
                    || (!TmUtil.isEmpty(mapOfPayload.get("open_webview")))) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.putExtra("customLink", true);
                // The title is stored under a different extra name from its payload key and is
                // null when the payload has none.
                intent.putExtra("webview_title_v2", mapOfPayload.get("webview_title"));
            } else if (!TmUtil.isEmpty(mapOfPayload.get("app_feature"))) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.putExtra("app_feature", true);
            }
        }
        // Same time-based request code and flags as the content intent built in
        // setupNotificationBuilder.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Timber.i("XXX-Amelia GLOBAL SFMC: Creating pending Intent" + pendingIntent);
        return pendingIntent;
    }
}

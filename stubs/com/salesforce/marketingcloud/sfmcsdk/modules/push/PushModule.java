// Stand-in for the push module of the Salesforce Marketing Cloud SDK, which no registry serves:
// made by SFMCSdk.configure() from the app's MarketingCloudConfig. Its managers keep their state
// in the app's preferences; the inbox comes from the server that the config names.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import android.content.Context;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.Identity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushModule implements PushModuleInterface {

    private final MarketingCloudConfig config;
    private final RegistrationManager registrationManager;
    private final PushMessageManager pushMessageManager;
    private final RegionMessageManager regionMessageManager;
    private final InboxMessageManager inboxMessageManager;
    private final AnalyticsManager analyticsManager;
    private final NotificationManager notificationManager;
    private final ModuleIdentity moduleIdentity;
    private final EventManager eventManager = new EventManager();
    private final InAppMessageManager inAppMessageManager = new InAppMessageManager();
    private final InitializationStatus initializationStatus;

    public PushModule(Context context, MarketingCloudConfig config, Identity identity) {
        this.config = config;
        this.registrationManager = new RegistrationManager(context, identity);
        this.notificationManager = new NotificationManager(context, config.getNotificationCustomizationOptions());
        this.pushMessageManager = new PushMessageManager(context, registrationManager, notificationManager);
        this.regionMessageManager = new RegionMessageManager(context, config);
        this.inboxMessageManager = new InboxMessageManager(config, registrationManager);
        this.analyticsManager = new AnalyticsManager(config.isAnalyticsEnabled());
        this.moduleIdentity = new ModuleIdentity(registrationManager);
        // The status is always SUCCESS in this stub, whereas the SDK's InitializationStatus
        // reports how its own initialization went and can report degraded functionality or
        // failure.
        this.initializationStatus = new InitializationStatus(InitializationStatus.Status.SUCCESS);
    }

    @Override
    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    @Override
    public RegionMessageManager getRegionMessageManager() {
        return regionMessageManager;
    }

    @Override
    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    @Override
    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }

    @Override
    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    @Override
    public EventManager getEventManager() {
        return eventManager;
    }

    @Override
    public InAppMessageManager getInAppMessageManager() {
        return inAppMessageManager;
    }

    @Override
    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    @Override
    public ModuleIdentity getModuleIdentity() {
        return moduleIdentity;
    }

    @Override
    public JSONObject getState() {
        JSONObject state = new JSONObject();
        try {
            state.put("initializationStatus", initializationStatus.status().name());
            state.put("applicationId", config.getApplicationId());
            state.put("pushEnabled", pushMessageManager.isPushEnabled());
            state.put("pushToken", pushMessageManager.getPushToken() == null ? JSONObject.NULL : pushMessageManager.getPushToken());
            state.put("geofenceMessagingEnabled", regionMessageManager.isGeofenceMessagingEnabled());
            state.put("proximityMessagingEnabled", regionMessageManager.isProximityMessagingEnabled());
            state.put("inboxMessages", inboxMessageManager.getMessages().size());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return state;
    }

    @Override
    public String toString() {
        return "PushModule(" + getState() + ")";
    }
}

// Stand-in for com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface of the
// Salesforce Marketing Cloud SDK, which no registry serves: the push module's managers.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import org.json.JSONObject;

public interface PushModuleInterface {
    PushMessageManager getPushMessageManager();

    RegionMessageManager getRegionMessageManager();

    RegistrationManager getRegistrationManager();

    InboxMessageManager getInboxMessageManager();

    InitializationStatus getInitializationStatus();

    AnalyticsManager getAnalyticsManager();

    EventManager getEventManager();

    InAppMessageManager getInAppMessageManager();

    NotificationManager getNotificationManager();

    ModuleIdentity getModuleIdentity();

    JSONObject getState();
}

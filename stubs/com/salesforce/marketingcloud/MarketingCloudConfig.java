// Stand-in for com.salesforce.marketingcloud.MarketingCloudConfig of the Salesforce Marketing Cloud
// SDK, which no registry serves: the push module's settings as the app builds them. The server URL
// is where the inbox is fetched from.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {

    private final Builder b;

    private MarketingCloudConfig(Builder builder) {
        // The config reads straight through to this builder, so a setter called on the builder
        // after build changes what this config returns; a config built by the SDK does not change
        // afterwards.
        this.b = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getApplicationId() { return b.applicationId; }
    public String getAccessToken() { return b.accessToken; }
    public String getSenderId() { return b.senderId; }
    public boolean isGeofencingEnabled() { return b.geofencingEnabled; }
    public boolean isProximityEnabled() { return b.proximityEnabled; }
    public String getMarketingCloudServerUrl() { return b.marketingCloudServerUrl; }
    public String getMid() { return b.mid; }
    public boolean isAnalyticsEnabled() { return b.analyticsEnabled; }
    public boolean isPiAnalyticsEnabled() { return b.piAnalyticsEnabled; }
    public boolean isInboxEnabled() { return b.inboxEnabled; }
    public NotificationCustomizationOptions getNotificationCustomizationOptions() { return b.notificationCustomizationOptions; }

    @Override
    public String toString() {
        return "MarketingCloudConfig(applicationId=" + b.applicationId + ", mid=" + b.mid
                + ", geofencing=" + b.geofencingEnabled + ", proximity=" + b.proximityEnabled
                + ", analytics=" + b.analyticsEnabled + ", inbox=" + b.inboxEnabled + ")";
    }

    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private boolean geofencingEnabled;
        private boolean proximityEnabled;
        private String marketingCloudServerUrl;
        private String mid;
        private boolean analyticsEnabled;
        private boolean piAnalyticsEnabled;
        private boolean inboxEnabled;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        public Builder setApplicationId(String value) { applicationId = value; return this; }
        public Builder setAccessToken(String value) { accessToken = value; return this; }
        public Builder setSenderId(String value) { senderId = value; return this; }
        public Builder setGeofencingEnabled(boolean value) { geofencingEnabled = value; return this; }
        public Builder setProximityEnabled(boolean value) { proximityEnabled = value; return this; }
        public Builder setMarketingCloudServerUrl(String value) { marketingCloudServerUrl = value; return this; }
        public Builder setMid(String value) { mid = value; return this; }
        public Builder setAnalyticsEnabled(boolean value) { analyticsEnabled = value; return this; }
        public Builder setPiAnalyticsEnabled(boolean value) { piAnalyticsEnabled = value; return this; }
        public Builder setInboxEnabled(boolean value) { inboxEnabled = value; return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions value) { notificationCustomizationOptions = value; return this; }

        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || accessToken == null) {
                throw new IllegalStateException("applicationId and accessToken are required");
            }
            return new MarketingCloudConfig(this);
        }
    }
}

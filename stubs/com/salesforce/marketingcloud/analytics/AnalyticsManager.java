// Stand-in for com.salesforce.marketingcloud.analytics.AnalyticsManager of the Salesforce Marketing
// Cloud SDK, which no registry serves. With no server to send them to, tracked events are only
// counted while analytics are enabled in the config.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

public final class AnalyticsManager {

    private final boolean enabled;
    private String piIdentifier;
    private int trackedEvents;

    public AnalyticsManager(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setPiIdentifier(String identifier) {
        this.piIdentifier = identifier;
    }

    public synchronized String getPiIdentifier() {
        return piIdentifier;
    }

    public synchronized void trackPageView(String url, String title) {
        if (enabled && url != null) {
            trackedEvents++;
        }
    }

    public synchronized void trackInboxOpenEvent(InboxMessage message) {
        if (enabled && message != null) {
            trackedEvents++;
        }
    }

    @Override
    public synchronized String toString() {
        return "AnalyticsManager(enabled=" + enabled + ", trackedEvents=" + trackedEvents + ")";
    }
}

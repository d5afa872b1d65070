// Stand-in for the push module's event manager of the Salesforce Marketing Cloud SDK, which no
// registry serves. The app only logs it; no events are tracked through it.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public final class EventManager {
    EventManager() {
    }

    @Override
    public String toString() {
        return "EventManager";
    }
}

// Stand-in for the push module's in-app message manager of the Salesforce Marketing Cloud SDK,
// which no registry serves. The app only logs it; no in-app messages arrive (no server).
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public final class InAppMessageManager {
    InAppMessageManager() {
    }

    @Override
    public String toString() {
        return "InAppMessageManager(messages=0)";
    }
}

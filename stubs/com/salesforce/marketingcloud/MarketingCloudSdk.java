// Stand-in for com.salesforce.marketingcloud.MarketingCloudSdk of the Salesforce Marketing Cloud
// SDK, which no registry serves. Only its log level is read; the app never sets it, so it stays at
// the SDK's default, which logs warnings and errors only.
package com.salesforce.marketingcloud;

import android.util.Log;

public final class MarketingCloudSdk {

    private static volatile int logLevel = Log.WARN;

    private MarketingCloudSdk() {
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}

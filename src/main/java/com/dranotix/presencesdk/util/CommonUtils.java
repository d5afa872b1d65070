package com.dranotix.presencesdk.util;

/**
 * Helpers shared across the presence SDK.
 */
public class CommonUtils {

    /**
     * The version of this SDK, shown on the entrance screen and sent with the login requests.
     */
    private static final String PSDK_VERSION = "1.0.0";

    private CommonUtils() {
    }

    public static String getPsdkVersionString() {
        return PSDK_VERSION;
    }
}

/*
 * Builds the pieces of an ICCP URL for each market: a host, a scheme, path templates, and the
 * value of the demand query parameter. Both the host and the scheme are chosen by the stored ICCP
 * config type. Every market getter passes its six hosts, in a fixed order, to one private switch.
 * The demand value is mapped from the stored demand type. The manage-payments path is read from
 * preferences through the application context.
 */
package com.dranotix.android.shared.util;

import android.content.Context;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;

public class ICCPConfigHelper {
    /**
     * Name of the query parameter that carries the value returned by getDemandParameterValue.
     */
    static final String DEMAND_PARAMETER_NAME = "f_mode";
    public static final String DEMAND_TYPE_LOW = "LOW";
    public static final String DEMAND_TYPE_HIGH = "HIGH";
    public static final String DEMAND_TYPE_AUTO = "AUTO";
    private static final String DEMAND_PARAMETER_VALUE_HIGH = "highDemand";
    private static final String DEMAND_PARAMETER_VALUE_LOW = "lowDemand";
    /**
     * Auto demand, and any unknown demand type, maps to this empty value rather than to a named
     * mode.
     */
    private static final String DEMAND_PARAMETER_VALUE_AUTO = "";
    /**
     * These templates hold one %s each, which the caller fills with the venue, artist or event id
     * before use.
     */
    private static final String VENUE_PATH = "/venue/%s";
    private static final String ARTIST_PATH = "/artist/%s";
    private static final String EVENT_PATH = "/event/%s";
    private static final String ONBOARDING_WELCOME_PATH = "/app/onboarding/welcome";
    private static final String ONBOARDING_PUSH_PATH = "/app/onboarding/push";
    private static final String ONBOARDING_LOCATION_PATH = "/app/onboarding/location";

    /**
     * The arguments must stay in getHost's order: release, alpha, beta, local, dev, demo. The demo
     * host is read from preferences on every call, even when the config type does not select it.
     */
    static String getUKHost(Context context) {
        return getHost(context,
                "www.market-uk.example",
                "alpha.market-uk.example",
                "beta.market-uk.example",
                "iccp.market-uk.example:8081",
                "dev.market-uk.example",
                AppPreference.getICCPDemoHost(context));
    }

    static String getIEHost(Context context) {
        return getHost(context,
                "www.market-ie.example",
                "alpha.market-ie.example",
                "beta.market-ie.example",
                "iccp.market-ie.example:8081",
                "dev.market-ie.example",
                AppPreference.getICCPDemoHost(context));
    }

    static String getAUHost(Context context) {
        // This market passes an empty dev host, so the "dev" config type yields an empty string
        // here instead of a host.
        return getHost(context,
                "www.market-au.example",
                "alpha.market-au.example",
                "beta.market-au.example",
                "iccp.market-au.example:8081",
                "",
                AppPreference.getICCPDemoHost(context));
    }

    static String getNZHost(Context context) {
        return getHost(context,
                "www.market-nz.example",
                "alpha.market-nz.example",
                "beta.market-nz.example",
                "iccp.market-nz.example:8081",
                "",
                AppPreference.getICCPDemoHost(context));
    }

    static String getMXHost(Context context) {
        return getHost(context,
                "www.market-mx.example",
                "alpha.market-mx.example",
                "beta.market-mx.example",
                "iccp.market-mx.example:8081",
                "",
                AppPreference.getICCPDemoHost(context));
    }

    static String getNAHost(Context context) {
        return getHost(context,
                "www.market-na.example",
                "alpha.market-na.example",
                "beta.market-na.example",
                "iccp.market-na.example:8081",
                "",
                AppPreference.getICCPDemoHost(context));
    }

    static String getScheme(Context context) {
        switch (AppPreference.getICCPConfigType(context)) {
            case "release":
                return "https://";
            case "alpha":
                return "https://";
            case "beta":
                return "https://";
            case "local":
                return "http://";
            case "dev":
                return "https://";
            case "demo":
                return "https://";
            default:
                return "https://";
        }
    }

    static String getEventPath() {
        return EVENT_PATH;
    }

    /**
     * For example, a stored "HIGH" returns "highDemand", while "AUTO" or an unrecognised value
     * returns the empty string.
     */
    static String getDemandParameterValue(Context context) {
        switch (AppPreference.getICCPDemandType(context)) {
            case DEMAND_TYPE_LOW:
                return DEMAND_PARAMETER_VALUE_LOW;
            case DEMAND_TYPE_HIGH:
                return DEMAND_PARAMETER_VALUE_HIGH;
            case DEMAND_TYPE_AUTO:
                return DEMAND_PARAMETER_VALUE_AUTO;
            default:
                return DEMAND_PARAMETER_VALUE_AUTO;
        }
    }

    static String getOnBoardingWelcomePath() {
        return ONBOARDING_WELCOME_PATH;
    }

    static String getOnBoardingPushPath() {
        return ONBOARDING_PUSH_PATH;
    }

    static String getOnBoardingLocationPath() {
        return ONBOARDING_LOCATION_PATH;
    }

    static String getArtistPath() {
        return ARTIST_PATH;
    }

    static String getVenuePath() {
        return VENUE_PATH;
    }

    /**
     * Maps the stored config type to one of the six hosts passed in, by exact, case-sensitive
     * string match. Any type it does not recognise falls back to the release host, so a stray
     * value points the app at production.
     */
    private static String getHost(Context context,
                                  String releaseHost,
                                  String alphaHost,
                                  String betaHost,
                                  String localHost,
                                  String devHost,
                                  String demoHost) {
        switch (AppPreference.getICCPConfigType(context)) {
            case "release":
                return releaseHost;
            case "alpha":
                return alphaHost;
            case "beta":
                return betaHost;
            case "local":
                return localHost;
            case "dev":
                return devHost;
            case "demo":
                return demoHost;
            default:
                return releaseHost;
        }
    }
    /**
     * This uses the application context held by SharedToolkit rather than a caller's context, so
     * it needs no argument.
     */
    static String getManagePaymentsPath(){
        return AppPreference.getFanWalletPath(SharedToolkit.getApplicationContext());
    }
}

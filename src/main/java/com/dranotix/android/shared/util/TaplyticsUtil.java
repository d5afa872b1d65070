/*
 * Holds the string keys under which remote configuration values are read, one constant per switch,
 * copy text or tab setting.
 */
package com.dranotix.android.shared.util;

/**
 * Constants that map taplytics names to keys we will be grabbing config values by
 */

public class TaplyticsUtil {

    public static final String INBOX_NAV_SWITCH = "inboxNavSwitch";
    public static final String INBOX_NAME_COPY = "inboxNameCopy";
    public static final String RELEASE_TICKETS_COPY = "releaseTicketsCopy";
    public static final String PRESENCE_LOGIN_ENABLED = "presenceLoginEnabled";
    public static final String DEALS_BANNER_SWITCH = "dealsBannerSwitch";
    /**
     * Lookups use the string value, not the constant name, and the two can differ: this constant
     * reads "dealsBannerCopy", and DEALS_ICON_NAV_SWITCH below reads "dealsNavSwitch".
     */
    public static final String DEALS_BANNER_TEXT = "dealsBannerCopy";
    public static final String DEALS_ICON_NAV_SWITCH = "dealsNavSwitch";
    public static final String DEALS_ICON_HP_SWITCH = "dealsIconSwitch";
    public static final String DISCOVER_TAB_ORDER = "androidDiscoverTabs";
    public static final String DISCOVERY_WEB_VIEW = "enableWebviewDiscovery";

}

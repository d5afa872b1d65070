/*
 * Holds the string constants that serve as intent extra keys and intent categories for these
 * activities. Some are namespaced while others, such as container_id and user_location, are plain
 * names, and the sender and the receiver must use the exact same string.
 */
package com.dranotix.mobile.android.library.activity;

public class IntentExtra {

    public static final String EXTRA_CATEGORY_MAP = "com.dranotix.intent.extra.CATEGORY_MAP";
    public static final String EXTRA_CONTAINER_ID = "container_id";
    public static final String CATEGORY_EVENT_DETAIL_PAGE = "com.dranotix.intent.category.EVENT_DETAIL_PAGE";
    public static final String CATEGORY_VENUE_DETAIL_PAGE = "com.dranotix.intent.category.VENUE_DETAIL_PAGE";
    public static final String CATEGORY_MESSAGE_DETAIL_PAGE = "com.dranotix.intent.category.MESSAGE_DETAIL_PAGE";
    public static final String CATEGORY_EDIT_EVENT_FILTER = "com.dranotix.intent.category.EVENT_FILTER_SETTINGS";
    public static final String EXTRA_USER_LOCATION = "user_location";
    public static final String EXTRA_FILTER_START_DATE = "com.dranotix.intent.extra.FILTER_START_DATE";
    public static final String EXTRA_FILTER_END_DATE = "com.dranotix.intent.extra.FILTER_END_DATE";
    public static final String EXTRA_FILTER_DATE_SHORTCUT = "com.dranotix.intent.extra.DATE_SHORTCUT";
    public static final String EXTRA_LAUNCHED_FROM_DRAWER_MENU = "launched_from_drawer_menu";


    /**
     * Private so the constant holder cannot be instantiated.
     */
    private IntentExtra() {
    }
}

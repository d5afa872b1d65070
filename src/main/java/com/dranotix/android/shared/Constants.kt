/*
 * Gathers the app's shared keys, labels, country codes, hosts and numbers in one Kotlin object, so
 * that the code which puts and reads bundle extras, link parameters and analytics fields uses a
 * single spelling of each one. Most members are const val, which the compiler copies into every
 * caller, so a changed value reaches a caller only once that caller is recompiled. The members
 * declared var are ordinary mutable properties of the single object. Any code may reassign them at
 * run time, every later reader sees the new text, and nothing synchronizes those writes. The
 * members hold no logic, so what each value means depends entirely on the code that uses it.
 */
package com.dranotix.android.shared

/**
 * As a Kotlin object there is one instance, built on first access to a non-const member, and
 * reading a const does not trigger that. BAD_DEVICE_IDS is typed Array<String?>, so a nullable id
 * can be checked with contains and a null id matches the null entry. Its val fixes only the array
 * reference: the array's elements can still be replaced at run time.
 */
object Constants {
    // Device ids that cannot serve as a unique identifier
    val BAD_DEVICE_IDS =
        arrayOf<String?>(null, "N/A", "9774d56d682e549c")

    /**
     * Each of these three is a var whose text is the same as its own name; reassigning one changes
     * it for every reader in the process.
     */
    var TUTORIAL_COUNTRY_SWITCHER = "TUTORIAL_COUNTRY_SWITCHER"
    var NEW_BADGE_COUNTRY_SWITCHER = "NEW_BADGE_COUNTRY_SWITCHER"
    var NEW_TUTORIAL_COUNTRY_SWITCHER = "NEW_TUTORIAL_COUNTRY_SWITCHER"

    // Order Deeplink String
    var ORDER_KEY = "/orders/"

    // SFMC
    const val GLOBAL_SFMC_CHANNEL_ID = 1

    const val FIREBASE_PROJECT_ID = "attrib_firebaseProjectId"
    const val FIREBASE_TOKEN = "attrib_firebaseDeviceToken"
    /**
     * Holds a bare host with no scheme or path, so it can equal a parsed host but never a full URL
     * string.
     */
    const val BRANCH_FAN_BASED_MARKETING_URL = "brandpartners.example"
    /**
     * The leading "~" here and the "+" on the next line are part of the key text, so a lookup has
     * to include them.
     */
    const val BRANCH_CAMPAIGN_ID = "~campaign"
    const val BRANCH_PHONE_NUMBER = "+phone_number"
    const val BRANCH_VENUE_IDENTIFIER = "venueIdentifier"
    const val BRANCH_UPCOMING_EVENTS = "upcomingEvents"
    const val BRANCH_ARTIST_IDENTIFIER = "artistIdentifier"
    const val BRANCH_RESERVE_ARTIST_IDENTIFIER = "reserveArtistIdentifier"
    const val BRANCH_FAN_BASED_MARKETING_IDENTIFIER = "fanBasedMarketingIdentifier"
    const val BRANCH_EVENT_IDENTIFIER = "eventIdentifier"
    const val BRANCH_VENUE_SYSTEM_IDENTIFIER = "venue_system_id"
    const val BRANCH_VENUE_CODE_STRING = "venue_code_string"
    const val BRANCH_REFERRAL_ID = "ref"
    const val BRANCH_HOME_IDENTIFIER = "homeIdentifier"

    /**
     * "cfc" is a different key from CAMEFROM further down ("camefrom"); a value stored under one
     * is not found under the other.
     */
    const val CAME_FROM_CODE = "cfc"

    var ADP_NATIVE_LABEL = "ADP - Native"

    var EDP_NATIVE_LABEL = "EDP - Native"

    // Favorites
    var ADP_ADD_FAVORITE_ACTION = "Add to Favorites - Artist"

    var VDP_ADD_FAVORITE_ACTION = "Add to Favorites - Venue"

    var EDP_ADD_FAVORITE_ACTION = "Add to Favorites - Event"

    var ADP_REMOVE_FAVORITE_ACTION = "Remove from Favorites - Artist"

    var VDP_REMOVE_FAVORITE_ACTION = "Remove from Favorites - Venue"

    var EDP_REMOVE_FAVORITE_ACTION = "Remove from Favorites - Event"

    // Other
    const val SMOOCH_VENUE_NAME = "venueName"
    const val SMOOCH_EVENT_ID = "eventID"
    const val LIVECHAT_VENUE_ID = "venueID"
    const val UUID = "UUID"
    const val VERSION = "version"
    /**
     * Contains a space and differs from the "N/A" entry in BAD_DEVICE_IDS, so the two never
     * compare equal.
     */
    const val NOT_AVAILABLE = "NOT AVAILABLE"

    //country codes
    const val US = "us"
    const val MX = "mx"
    const val IE = "ie"
    const val UK = "uk"
    const val ES = "es"
    const val ZA = "za"
    const val PL = "pl"
    const val SE = "se"
    const val CZ = "cz"
    const val DE = "de"
    const val AT = "at"
    const val CH = "ch"
    const val NL = "nl"
    const val BE = "be"
    const val FI = "fi"
    const val NO = "no"
    const val DK = "dk"
    const val CA = "ca"
    const val AU = "au"
    const val NZ = "nz"
    const val AE = "ae"
    /**
     * Upper case, unlike the other country codes; Kotlin's == on strings is case-sensitive, so
     * "cin" would not match.
     */
    const val CIN = "CIN"
    /**
     * Kept separately from UK above, so "gb" and "uk" are two distinct values.
     */
    const val GB = "gb"

    const val NA_PACKAGE = "com.dranotix.mobile.android.na"

    // tickets urls
    const val NA_DOMAIN = "https://www.boxoffice.example/"

    /**
     * One comma-separated string in upper case, while US and CA above are single lower-case codes;
     * comparing it with either of them directly never matches.
     */
    const val NA_COUNTRY_CODE = "US,CA"

    // Miscellaneous
    const val EMPTY_PAGE = "about:blank"
    /**
     * The four-letter text "null", not Kotlin null: a String? that is actually null is not equal
     * to it.
     */
    const val NULL = "null"
    const val C = "c"
    const val LANGUAGE = "language"
    /**
     * A compile-time Boolean, inlined into callers like the string constants.
     */
    const val IS_DIALOGBOX_CANCELABLE = true
    const val UI_TYPE_COLLAPSIBLE = "COLLAPSIBLE"

    /**
     * Carries a region after the language, while FRENCH_CANADA further down is the bare language
     * "fr".
     */
    const val ENGLISH_CANADA = "en-ca"

    const val MY_ACCOUNT_TAG = "My Account"
    const val DISCOVERY_HP_TAG = "Discover"
    const val FOR_YOU_TAG = "For You"
    const val MY_EVENTS_TAG = "My Events"
    const val SELL_TAG = "Sell"
    const val NORTHERN_IRELAND = "Northern Ireland"

    // Shared content
    const val STEP_ONBOARDING = "STEP_ONBOARDING"
    const val EVENT_CODE = "eventCode"
    const val EVENT_STATUS = "eventStatus"
    const val BUNDLE_KEY_OFFER_LIST = "BUNDLE_KEY_OFFER_LIST"
    const val UPS = "UPS"
    const val UPS_DELIVERY_REQUIRED = "upsDeliveryRequired"
    /**
     * These two upper-case values are different strings from TICKET_TYPE_STANDARD_VALUE
     * ("standard") and TICKET_TYPE_UPSELL_VALUE ("upsell") further down, so each pair must only be
     * compared with its own kind of value.
     */
    const val TICKET_TYPE_STANDARD = "TICKET"
    const val TICKET_TYPE_UPSELL = "UPSELL"

    //MY TICKETS
    const val BUNDLE_KEY_USERNAME = "BUNDLE_KEY_USERNAME"
    const val BUNDLE_KEY_IS_TRANSFER = "BUNDLE_KEY_IS_TRANSFER"
    const val BUNDLE_KEY_MARKET_ID = "BUNDLE_KEY_MARKET_ID"
    const val BUNDLE_KEY_ORDER_ID = "BUNDLE_KEY_ORDER_ID"
    const val BUNDLE_KEY_ORDER_DISPLAY_ID = "BUNDLE_KEY_ORDER_DISPLAY_ID"
    const val BUNDLE_KEY_ORDER_DATE = "BUNDLE_KEY_ORDER_DATE"
    const val BUNDLE_KEY_EVENT_DATE_LONG = "BUNDLE_KEY_EVENT_DATE_LONG"
    const val BUNDLE_KEY_EVENT_HAS_EVENT_ID_ONLY = "BUNDLE_EVENT_HAS_EVENT_ID_ONLY"
    const val BUNDLE_KEY_SELECTED_CLAWBACK = "BUNDLE_KEY_SELECTED_CLAWBACK"
    const val BUNDLE_KEY_CC_IMAGE = "BUNDLE_KEY_CC_IMAGE"
    const val BUNDLE_KEY_EVENT_ID = "BUNDLE_KEY_EVENT_ID"
    const val BUNDLE_KEY_AUTH_TOKEN = "BUNDLE_KEY_AUTH_TOKEN"
    const val BUNDLE_KEY_AUTH_CODE = "BUNDLE_KEY_AUTH_CODE"
    const val BUNDLE_KEY_MY_TICKET_VIEW = "BUNDLE_KEY_MY_TICKET_VIEW"
    const val BUNDLE_KEY_MY_TICKET_TYPE_ID = "BUNDLE_KEY_MY_TICKET_TYPE_ID"
    const val BUNDLE_KEY_DELIVERY_OPTION_DESCRIPTION = "BUNDLE_KEY_DELIVERY_OPTION_DESCRIPTION"
    const val BUNDLE_KEY_RECIPIENT = "BUNDLE_KEY_RECIPIENT"
    const val BUNDLE_KEY_COP_ORDER_ID = "BUNDLE_KEY_COP_ORDER_ID"
    const val BUNDLE_KEY_PURCHASED_TICKET_COUNT = "BUNDLE_KEY_PURCHASED_TICKET_COUNT"
    const val BUNDLE_KEY_PURCHASED_TICKET = "BUNDLE_KEY_PURCHASED_TICKET"
    const val BUNDLE_KEY_POSTING = "BUNDLE_KEY_POSTING"
    const val BUNDLE_KEY_TIME_SELECTED = "BUNDLE_KEY_TIME_SELECTED"
    const val BUNDLE_KEY_POSTING_ID = "BUNDLE_KEY_POSTING_ID"
    const val BUNDLE_KEY_UPDATED_ACH = "BUNDLE_KEY_UPDATED_ACH"
    const val BUNDLE_KEY_EXTRA_URL_PARAMS = "BUNDLE_KEY_EXTRA_URL_PARAMS"
    const val BUNDLE_KEY_NOTIFICATION_PREFERENCE = "BUNDLE_KEY_NOTIFICATION_PREFERENCE"
    const val BUNDLE_KEY_SEARCH_TERM = "BUNDLE_KEY_SEARCH_TERM"
    const val BUNDLE_KEY_SEARCH_SUGGESTION = "BUNDLE_KEY_SEARCH_SUGGESTION"
    const val BUNDLE_KEY_ORDER = "BUNDLE_KEY_ORDER"
    const val BUNDLE_KEY_POSTING_SETUP = "BUNDLE_KEY_POSTING_SETUP"
    const val BUNDLE_KEY_FROM_LOCAL_NOTIFICATION = "BUNDLE_KEY_FROM_LOCAL_NOTIFICATION"
    const val BUNDLE_KEY_LOAD_TICKETS = "BUNDLE_KEY_LOAD_TICKETS"
    const val BUNDLE_KEY_CLASS_NAME = "BUNDLE_KEY_CLASS_NAME"
    const val BUNDLE_KEY_START_TIME_LONG = "BUNDLE_KEY_START_TIME_LONG"
    const val BUNDLE_KEY_END_TIME_LONG = "BUNDLE_KEY_END_TIME_LONG"
    const val BUNDLE_KEY_PURCHASE_TICKET_LIST = "BUNDLE_KEY_PURCHASE_TICKET_LIST"
    const val BUNDLE_KEY_EVENT = "BUNDLE_KEY_EVENT"
    const val PAYMENT_INTEGRATOR_ID = "AndroidMobileApp"

    const val INTL_TICKET_EXCHANGE_VALUE = "intlTicketExchange"
    const val FANPASS_DID_VALUE = "fanpass"
    /**
     * Upper case, so "uat" or "prod" written in lower case are not equal to these.
     */
    const val UAT_ENVIRONMENT_VALUE = "UAT"
    const val PROD_ENVIRONMENT_VALUE = "PROD"


    //My Account
    const val ERROR = "ERROR"
    const val NOT_ELIGIBLE = "notEligible"
    const val PENDING = "pending"
    const val PRIMARY = "primary"
    const val FAN_PASS_LOCALIZED_COPIES = "fanPassLocalizedCopies"

    //Homepage
    const val DEEPLINK_EVENTS = "DEEPLINK_EVENTS"
    /**
     * A bare file name with its .json extension and no directory part.
     */
    const val HOME_SKELETON_FILE = "home_skeleton.json"

    const val TM_PRIMARY_TICKETS_AVAILABLE = "TM_PRIMARY_TICKETS_AVAILABLE"
    const val TM_RESALE_TICKETS_AVAILABLE = "TM_RESALE_TICKETS_AVAILABLE"
    const val TM_NO_TICKETS_AVAILABLE = "TM_NO_TICKETS_AVAILABLE"
    const val ORDER_DEEPLINK = "ORDER_DEEPLINK"

    /**
     * The key and the value differ only by case: "ELIGIBLE" against "eligible".
     */
    const val ELIGIBLE_KEY = "ELIGIBLE"
    const val ELIGIBLE_VALUE = "eligible"
    const val INTL_TICKET_EXCHANGE = "INTL_TICKET_EXCHANGE"

    const val AF_SUB4 = "af_sub4"
    /**
     * Named differently from AF_SUB1 and AF_SUB4, but its value follows the same "af_subN" pattern
     * as theirs.
     */
    const val AFFILIATE_ID_5 = "af_sub5"
    const val TRACKING_CODE = "tracking_code"
    const val AF_SUB1 = "af_sub1"
    const val AC_LINK = "ac_link"
    const val TM_LINK = "tm_link"
    const val AD_WORDS_TRACKING = "awtrc"

    /**
     * Kilometres in one mile, so multiplying miles by it gives kilometres: 10 miles is 16.09344
     * km, and dividing kilometres by it goes the other way.
     */
    const val KM_MILE = 1.609344

    // Ticket type
    const val RESALE = "resale"
    const val SEAT = "SEAT"

    // Timestamp constants
    const val MS_SEC: Long = 1000
    /**
     * MS_SEC is declared Long, so every product built from it is Long as well: MS_MIN is 60 * 1000
     * = 60,000 ms.
     */
    const val MS_MIN = 60 * MS_SEC
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. Being Long, 30 * MS_DAYS = 2,592,000,000 stays exact,
     * where the same product in Int would pass Int.MAX_VALUE (2,147,483,647) and wrap.
     */
    const val MS_DAYS = 24 * 60 * 60 * MS_SEC

    //RESET PASSWORD
    const val RESET_PASSWORD_TOKEN = "token"
    const val PRESALE_CODE = "presaleCode"

    // Confirmation
    const val MESSAGE = "MESSAGE"
    const val EVENT_TIMEZONE = "eventTimezone"
    const val EVENT_DATE = "eventDate"
    const val ORDER_SOURCE = "orderSource"
    /**
     * "ORDERS" is upper case while the key on the next line is camel case ("orderID"); each key
     * must be written exactly as it is here.
     */
    const val ORDERS = "ORDERS"
    const val ORDER_ID = "orderID"
    const val JUMP_ACTION_TYPE = "JUMP_ACTION_TYPE"
    const val CLEAR_NOTIFICATIONS = "CLEAR_NOTIFICATIONS"
    const val DELIVERY_METHOD = "deliveryMethod"
    const val TRANSFER_ELIGIBILITY = "transferEligibility"
    const val SOCIAL_SHARE = "socialShare"
    const val PRINT_ELIGIBILITY = "printEligibility"
    const val PRINT_STATUS = "printStatus"
    const val DELIVERY_TYPE = "deliveryType"
    const val DELIVERY_STATUS = "deliveryStatus"
    const val DELIVERY_DESCRIPTION = "deliveryDescription"
    const val TICKET_TRANSFER_STATUS = "ticketTransferStatus"
    const val HOST_EVENT_ID = "hostEventID"
    const val CLEAR_STACK = "CLEAR_STACK"
    const val IS_RESALE_TOGGLED = "isResaleToggled"
    const val CHECKOUT_ONLY = "CHECKOUT_ONLY"
    const val LN_PLUS_STREAMING = "LN_PLUS_STREAMING"
    const val TICKET_TYPES = "TICKET_TYPES"
    const val STARTED_FROM_CART = "STARTED_FROM_CART"
    const val PLUGIN_EVENT_TYPE = "PLUGIN_EVENT_TYPE"
    const val SELECTED_MESSAGE_INDEX = "SELECTED_MESSAGE_INDEX"
    const val USERNAME = "USERNAME"
    const val PASSWORD = "PASSWORD"
    const val IS_HTTP_DEEP_LINK_SUPPORTED = "isHttpDeepLinkSupported"
    const val OUTSIDE_APP_REGION = "OUTSIDE_APP_REGION"

    //webVIEW
    const val ON_BACK_PRESSED = "onBackPressed"
    const val HTTP_REFERRER = "http_referrer"
    /**
     * Lower case, while EMAIL on the next line is also a plain lower-case word; these are read as
     * they stand, with no normalisation.
     */
    const val CAMEFROM = "camefrom"
    const val EMAIL = "email"



    // Discovery
    @JvmField
    var DISCOVERY_ID = "DISCOVERY_ID"
    const val ARRIVED_FROM = "ARRIVED_FROM"
    const val ARTIST_TAP_ID = "ARTIST_TAP_ID"
    const val ARTIST_SETLIST = "ARTIST_SETLIST"
    const val ARTIST_VIDEO_LIST = "ARTIST_VIDEO_LIST"
    const val IS_ARTIST = "IS_ARTIST"
    const val ARTIST = "ARTIST"
    const val ARTIST_ID = "ARTIST_ID"
    const val ARTIST_MBID = "ARTIST_MBID"
    const val ARTIST_NAME = "ARTIST_NAME"
    const val EVENT_TAP_ID = "EVENT_TAP_ID"
    const val TAP_GROUP_ID = "TAP_GROUP_ID"
    const val EVENT_TITLE = "EVENT_TITLE"
    const val VENUE_ID = "VENUE_ID"
    const val VENUE_STREET = "VENUE_STREET"
    const val VENUE_CITY_STATE_ZIP = "VENUE_CITY_STATE_ZIP"
    const val VENUE_FORMATTED_ADDRESS = "VENUE_FORMATTED_ADDRESS"
    const val EVENT = "EVENT"
    const val EVENT_ID = "EVENT_ID"
    const val EVENT_SHORT_TITLE = "EVENT_SHORT_TITLE"
    const val EVENT_SEGMENT = "EVENT_SEGMENT"
    const val EVENT_DATA_SERIALIZABLE = "EVENT_DATA_SERIALIZABLE"
    const val COPIES = "COPIES"
    const val VENUE = "VENUE"
    const val VENUE_NAME = "VENUE_NAME"
    const val VENUE_CONCERT_COUNT = "VENUE_CONCERT_COUNT"
    const val CAPTCHA = "CAPTCHA"
    const val EVENT_X = "EVENT_X"
    const val EVENT_Y = "EVENT_Y"
    const val SHOW_FILTERS = "SHOW_FILTERS"
    const val EVENT_EXTERNAL_URL = "EVENT_EXTERNAL_URL"
    const val EVENT_IS_SHELL = "EVENT_IS_SHELL"
    const val IMAGE_URL = "IMAGE_URL"
    const val URL = "URL"
    const val DISCOVERY_ERROR_STATUS = "DISCOVERY_ERROR_STATUS"
    const val DISCOVERY_ERROR_CODE = "DISCOVERY_ERROR_CODE"
    const val DISCOVERY_ERROR_DESCRIPTION = "DISCOVERY_ERROR_DESCRIPTION"
    const val SHOW_SHARE = "SHOW_SHARE"
    const val ARTISTS_LIST = "ARTISTS_LIST"
    const val LAUNCHED_FROM_RETAIL_SCREEN = "LAUNCHED_FROM_RETAIL_SCREEN"
    const val EVENT_ARTISTS = "EVENT_ARTISTS"
    const val LAUNCH_ORDER_SELECTION = "LAUNCH_ORDER_SELECTION"
    const val VENUE_TIMEZONE = "VENUE_TIMEZONE"
    const val EVENT_START_DATE = "EVENT_START_DATE"
    const val EVENT_END_DATE = "EVENT_END_DATE"
    const val NO_EVEN_CATEGORY = "Dead End Page"
    const val MAJOR_EVENT_CATEGORY = "Major Event Category"
    const val MINOR_EVENT_CATEGORY = "Minor Event Category"


    const val ORDER_COUNT = "ORDER_COUNT"
    const val MESSAGE_COUNT = "MESSAGE_COUNT"
    const val GCM_TACKING_CODE = "gcmTrackingCode"
    const val NOTIFY_DATETIME_DISCREPANCY = "NOTIFY_DATETIME_DISCREPANCY"

    //BUNDLES
    const val BUNDLE_IS_RESALE_CHECKOUT = "BUNDLE_IS_RESALE_CHECKOUT"
    const val BUNDLE_QUANTITY_TICKETS = "BUNDLE_QUANTITY_TICKETS"
    const val BUNDLE_EDIT_POSTING = "BUNDLE_EDIT_POSTING"
    const val CATEGORY_MAP = "CATEGORY_MAP"
    const val BUNDLE_KEY_NOTIFICATION_PREFERENCE_STATE =
        "BUNDLE_KEY_NOTIFICATION_PREFERENCE_STATE"
    const val BUNDLE_KEY_NOTIFICATION_PREFERENCE_TYPE =
        "BUNDLE_KEY_NOTIFICATION_PREFERENCE_TYPE"


    const val PREVIOUS_PAGE = "previousPage"
    /**
     * Upper-case funding values, so a lower-case "paypal" does not equal ALLOWED_FUNDING_PAYPAL.
     */
    const val ALLOWED_FUNDING_PAYPAL = "PAYPAL"
    const val ALLOWED_FUNDING_CREDITCARD = "CREDITCARD"
    const val CLICK_ID = "CLICK_ID"
    const val OPEN_ADAPTER_POSITIONED = "OPEN_ADAPTER_POSITIONED"

    const val DISCOVERY_DATA_PARCELABLE = "DISCOVERY_DATA_PARCELABLE"
    const val SETLIST_ID = "SETLIST_ID"
    const val SETLIST_INDEX_ARRAY = "SETLIST_INDEX_ARRAY"
    const val SETLIST_OTHER = "SETLIST_OTHER"
    const val SETLIST_ALPHA_KEY = "SETLIST_ALPHA_KEY"
    const val AMELIA_CHAT_PERCENTAGE = "AMELIA_CHAT_PERCENTAGE"

    const val PAGE_NO_NAV = "PAGE_NO_NAV"
    const val WEBVIEW_NO_NAV = "webview_no_nav"
    const val WEBVIEW_TITLE = "webview_title"
    const val WEBVIEW_TITLE_V2 = "webview_title_v2"
    /**
     * Its text is "webview_title", the same as WEBVIEW_TITLE, not "webview_title_v2". Values
     * stored under either name therefore land on one key.
     */
    const val CUSTOM_KEY_WEBVIEW_TITLE_V2 = "webview_title"
    const val CUSTOM_KEY_APP_FEATURE_V2 = "app_feature"
    const val CUSTOM_KEY_OPEN_WEBVIEW_V2 = "open_webview"
    const val CUSTOM_KEY_EVENT_ID_V2 = "open_event_id"
    const val CUSTOM_KEY_VENUE_ID_V2 = "open_venue_id"
    const val CUSTOM_KEY_ARTIST_ID_V2 = "open_artist_id"
    const val CUSTOM_KEY_MESSAGE_IMAGE_V2 = "message_image"
    const val PAGE_TITLE = "PAGE_TITLE"

    const val SOURCE = "source"

    /**
     * The dot is part of the parameter name, so the lookup must use "wt.mc_id" exactly.
     */
    const val WT_MC_ID = "wt.mc_id"

    //SALES CHANEL
    const val SUB_CHANNEL_IDENTIFIER = "subchannel_id"
    /**
     * Holds the same text as DID below ("did"); changing one does not change the other.
     */
    const val DISCRETE_IDENTIFIER = "did"

    //DEEP LINKS
    const val IS_FROM_VIP_PACKAGE = "isFromVIPPakage"

    /**
     * The backslash stops Kotlin's string templating, so the stored text starts with a literal
     * "$".
     */
    const val CANONICAL_URL = "\$canonical_url"
    const val DID = "did"

    //OTC COOKIE
    var SOTC_COOKIE = "SOTC"

    //Analytics
    const val EVENT_CATEGORY_COUNTRY_SELECTOR = "Country Selector"
    /**
     * The category and label strings in this group hold spaces and capitals, and receivers compare
     * them as exact text.
     */
    const val EVENT_CATEGORY_COUNTRY_SELECTOR_POPUP = "Country Selector Tutorial Popup"
    const val EVENT_LABEL_HOME_PAGE_SELECTOR_OPENED = "Homepage - Country Selector List Opened"
    const val EVENT_LABEL_INBOX_SELECTOR_OPENED = "Country Selector - Inbox"
    const val EVENT_LABEL_MY_ACCOUNTS_SELECTOR_OPENED = "Country Selector - My Accounts"
    const val EVENT_LABEL_MY_EVENTS_SELECTOR_OPENED = "Country Selector - My Events"

    const val EVENT_ACTION_POPUP_IMPRESSION = "Popup Impression"
    const val EVENT_LABEL_OPEN_IN_BROWSER = "Open Event in Browser"
    const val PUBLISHER = "publisher"
    const val EVENT_ACTION_POPUP_CLOSE = "Popup Close"
    const val EVENT_ACTION_CLICK = "Click"
    const val EVENT_LABEL_HOME_PAGE = "Homepage"
    const val NAVIGATION_EVENT_CATEGORY = "Navigation"
    const val EVENT_LABEL_CLOSE = "Close"

    //KeyValues
    const val IDENTITY_SECURE_TOKEN = "IDENTITY_SECURE_TOKE"
    const val ANDORID_SECURE_ID = "ANDROID_SECURE_ID"
    const val HMAC_ID = "HMAC_ID"

    //Errors
    const val SSL_ERROR = -11
    const val RESULT_CODE_USER_SIGNED_IN = 422
    const val RESULT_CODE_TSDK_CONFIG_ERROR = 493

    const val PLATFORM_ANDROID = "Android"
    /**
     * A var, so any code can replace this label at run time; PLATFORM_ANDROID above is a const and
     * cannot be changed.
     */
    var APP_PLATFORM = "App Platform"
    /**
     * Like CANONICAL_URL, the escaped "$" keeps a literal dollar sign at the front of both of
     * these labels.
     */
    var LABEL = "\$Label"
    var CATEGORY = "\$Category"
    @JvmField
    var EVENT_ACTION_KEY = "data-event-action"
    var HOST_TICKETMASTER = ".boxoffice."
    var EVENT_CATEGORY_KEY = "data-event-category"
    var EVENT_LABEL_KEY = "data-event-label"

    //tracking paths: the hosts of the attribution links that the manifest receives
    var IMPACT_RADIUS_PATH = "eventshop.evyy.example"
    var APPS_FLYER_PATH = "eventshop.onelink.example"
    /**
     * A var holding the same text as the const on the next line; reassigning this one leaves
     * CUSTOM_KEY_EXACT_TARGET unchanged, so the two can drift apart at run time.
     */
    var SFMC_MESSAGE = "com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE"
    const val CUSTOM_KEY_EXACT_TARGET =
        "com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE"
    const val ORIGINAL_URL = "original_url"
    var APPS_FLYER_PARAM = "deep_link_value"
    /**
     * Starts with "?", so it is a whole query string rather than a path segment; it takes no "/"
     * and no second "?" after it.
     */
    var APPS_FLYER_HOME_PATH = "?f_appBanner=1"
    var DEEPLINK_PARAM = "deep_link_param"
    var CATEGORY_ID_PARAM = "category_id_param"
    var CLASSIFICATION_ID_PARAM = "classification_id_param"

    const val UTM_ID = "utm_id"
    const val TICKET_TYPE_STANDARD_VALUE = "standard"
    const val TICKET_TYPE_UPSELL_VALUE = "upsell"

    //Deep Links
    var DEEPLINK_URI = "deep_link_uri"

    var DRAWER_ENUM = "DRAWER_ENUM"

    const val TM_NUMBER_POSTING_TICKETS = "TM_NUMBER_POSTING_TICKETS"
    const val VERIFY_ACCOUNT = "VERIFY_ACCOUNT"

    /**
     * The five utm_ names follow the standard campaign-tagging query parameters.
     */
    const val UTM_SOURCE = "utm_source"
    const val UTM_MEDIUM = "utm_medium"
    const val UTM_CAMPAIGN = "utm_campaign"
    const val UTM_TERM = "utm_term"
    const val UTM_CONTENT = "utm_content"

    /**
     * Each cookie URL puts a dot right after the scheme, and UK_DOMAIN below drops both the scheme
     * and that dot. Code that needs a bare domain and code that needs a cookie URL therefore use
     * different constants.
     */
    const val COOKIE_URL_UK = "https://.boxoffice-uk.example"

    const val COOKIE_URL_IE = "https://.boxoffice-ie.example"
    const val COOKIE_URL_AU = "https://.boxoffice-au.example"
    const val COOKIE_URL_NZ = "https://.boxoffice-nz.example"
    const val COOKIE_URL_MX = "https://.boxoffice-mx.example"
    /**
     * The US entry has no country suffix in its host, unlike the other four cookie URLs.
     */
    const val COOKIE_URL_US = "https://.boxoffice.example"
    const val UK_DOMAIN = "boxoffice-uk.example"

    const val TM_START_CHAT_BOT = "TM_START_CHAT_BOT"
    const val FAVORITES = "favorites"
    const val ENCODED_ORDER_ID = "ENCODED_ORDER_ID"
    const val ORDER_NUMBER = "orderNumber"
    const val ORDER_PURCHASE_DATE = "orderPurchaseDate"

    // bottom navigation
    const val BOTTOM_NAV_DESTINATION = "BOTTOM_NAV_DESTINATION"

    const val SHOULD_LAUNCH_CHAT_ICON = "SHOULD_LAUNCH_CHAT_ICON"
    const val SHOULD_NOT_HANDLE_EVENT_BUS_LOGIC = "SHOULD_NOT_HANDLE_EVENT_BUS_LOGIC"
    /**
     * The same text as ES above; both names give "es".
     */
    const val SPANISH = "es"
    /**
     * Only a language code, with no "-ca" region as ENGLISH_CANADA has.
     */
    const val FRENCH_CANADA = "fr"

    const val VENUE_COUNTRY = "venueCountry"

    const val GLOBAL = "GLOBAL"
    /**
     * Lower-case "off" here and "on" below, while YES_VALUE and NO_VALUE are capitalised; each set
     * must be compared in its own form.
     */
    const val OFF = "off"

    const val LAST_NAME = "lastName"
    const val FIRST_NAME = "firstName"
    const val CAMPAIGN = "campaign"

    const val UNSPECIFIED = "unspecified"
    const val YES_VALUE = "Yes"
    const val NO_VALUE = "No"



    const val ON = "on"
    /**
     * An Int, so Int division by it truncates: 57 / HUNDRED_PERCENT is 0, while 57.0 /
     * HUNDRED_PERCENT is 0.57.
     */
    const val HUNDRED_PERCENT = 100

    /**
     * FOR YOU SCAFFOLDING
     */
    const val APP_FEATURE_HOME_PAGE = "homepage"
    const val APP_FEATURE_ACCOUNT = "account"
    const val APP_FEATURE_MYEVENTS = "myevents"
    const val APP_FEATURE_FAV_TAB = "favtab"
    const val APP_FEATURE_INBOX = "inbox"
    const val APP_FEATURE_OPEN_URL = "open_url"
    const val APP_FEATURE_SIGNIN = "signin"
    const val APP_FEATURE_CITY_DESTINATION_PAGE = "city_slug"
    /**
     * "major_cat_id" and "minor_cat_id" are different strings from the query parameters
     * "categoryId" and "classificationId" below, so a value read under one name is not found under
     * the other.
     */
    const val APP_FEATURE_CITY_CATEGORY_ID = "major_cat_id"
    const val APP_FEATURE_CITY_CLASSIFICATION_ID = "minor_cat_id"
    const val QUERY_PARAMETER_CITY_WITH_GENRE = "f_cityWithGenre"
    const val QUERY_PARAMETER_TITLE = "title"
    const val QUERY_PARAMETER_CLASSIFICATION_ID = "classificationId"
    const val QUERY_PARAMETER_CATEGORY_ID = "categoryId"
    const val QUERY_PARAMETER_COUNTRY = "country"

    /**
     * A Char, not a String, so it matches a single character in indexOf or split calls.
     */
    const val QUESTION_MARK = '?'
    const val ARTIST_QUERY_PARAM = "isArtist"

    // REGISTER ACCOUNT
    const val REGISTRATION_LEGAL_ITEMS = "registrationLegalItems"
    const val REGISTRATION_SELECTED_COUNTRY = "registrationSelectedCountry"
    const val REGISTRATION_INFO_CONFIGURATIONS = "registrationInfoConfigurations"

    //== Event List Activity
    const val EVENT_LIST_ACTIVITY_DISPLAY_CATEGORY_TYPE = "DISPLAY_CATEGORY_TYPE"

    /**
     * Camel case, like the other keys in this closing group; lookups must match the case exactly.
     */
    const val ARTIST_FAVORITES = "artistFavorites"
    const val VENUE_FAVORITES = "venueFavorites"
    const val USER_FAVORITES = "userFavorites"

    const val IS_INBOX_ITEM_CONTENT = "isInboxItemContent"

    const val EVENT_TYPE = "eventType"
    const val EVENT_NAME = "eventName"
    const val EVENT_FORMATTED_TIME = "formattedEventTime"
    const val EVENT_CPR_STATUS = "eventCPRStatus"
    /**
     * Like the rest of this object, a const String inlined into each caller, so changing it takes
     * effect only in recompiled code.
     */
    const val HOST_PLATFORM = "hostPlatform"
}

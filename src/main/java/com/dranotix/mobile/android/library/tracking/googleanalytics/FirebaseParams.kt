/*
 * Holds the string keys used as Firebase Analytics parameter names, plus a few marketing source
 * values, and decides which keys count as supported. Each CD_ constant, USER_ID and a fixed list
 * of standard Firebase parameter names are gathered into allKeys. isSupportedKey checks a key
 * against that set by exact, case-sensitive string match. PageViewTracker and UXTracker build
 * their parameter maps from these constants before passing them to logEvent. Adding a new CD_
 * constant is not enough: it must also be added to allKeys, or isSupportedKey will return false
 * for it.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics

/**
 * All Parameter Keys for Firebase Tracking
 */
object FirebaseParams {
    /**
     * Kept apart from the other LNE event keys but still listed in allKeys, so it is supported
     * like the rest; changing its string changes the key sent and the key that isSupportedKey
     * accepts, because allKeys refers to the constant rather than to a copy of the text.
     */
    const val CD_PREFIX_LNE_EVENT_ID = "cd_prefix_lne_event_id"

    /**
     * Every value in this block is the constant's name in lower case, for example CD_LOGIN_STATUS
     * becomes "cd_login_status"; keeping that pattern lets a reader find a key in reports from its
     * constant name alone.
     */
    const val CD_LN_PROMOTED_EVENT_FLAG = "cd_ln_promoted_event_flag"
    const val CD_LN_LINK_PARAMETER = "cd_ln_link_parameter"
    const val CD_ENTITY_PLATFORM = "cd_entity_platform"
    const val CD_ENTITY_ENVIRONMENT = "cd_entity_environment"
    const val CD_PAGE_VARIANT = "cd_page_variant"
    const val CD_LOGIN_STATUS = "cd_login_status"
    /**
     * The AC, LN and TM link parameter keys and the camefrom and did parameter keys are separate
     * names; nothing here relates one to another, so each must be set on its own.
     */
    const val CD_AC_LINK_PARAMETER = "cd_ac_link_parameter"
    const val CD_CAMEFROM_PARAMETER = "cd_camefrom_parameter"
    const val CD_RESALE_FLAG = "cd_resale_flag"
    const val CD_DELIVERY_METHOD = "cd_delivery_method"
    const val CD_EVENT_STATUS = "cd_event_status"
    const val CD_EVENT_TYPE = "cd_event_type"
    const val CD_ITEM_PRODUCT_CLASS = "cd_item_product_class"
    /**
     * The event date and time are separate keys; the values are whatever strings the caller
     * supplies, since no format is applied here.
     */
    const val CD_LNE_EVENT_DATE = "cd_lne_event_date"
    const val CD_LNE_EVENT_ID = "cd_lne_event_id"
    const val CD_LNE_EVENT_NAME = "cd_lne_event_name"
    const val CD_LNE_EVENT_TIME = "cd_lne_event_time"
    const val CD_LNE_VENUE_ID = "cd_lne_venue_id"
    const val CD_LNE_VENUE_NAME = "cd_lne_venue_name"
    const val CD_LNE_ARTIST_ID = "cd_lne_artist_id"
    const val CD_LNE_ARTIST_NAME = "cd_lne_artist_name"
    const val CD_LNE_MAJOR_CAT = "cd_lne_major_cat"
    const val CD_LNE_MAJOR_CAT_ID = "cd_lne_major_cat_id"
    const val CD_LNE_MINOR_CAT = "cd_lne_minor_cat"
    const val CD_LNE_MINOR_CAT_ID = "cd_lne_minor_cat_id"
    /**
     * The base tracking code and its c and wt_mcid variants are three separate keys; the longest,
     * "cd_tracking_code_wt_mcid_parameter", is 34 characters, within the 40-character limit
     * Firebase Analytics sets on parameter names.
     */
    const val CD_TRACKING_CODE = "cd_tracking_code"
    const val CD_TRACKING_CODE_C_PARAMETER = "cd_tracking_code_c_parameter"
    const val CD_TRACKING_CODE_WT_MCID_PARAMETER = "cd_tracking_code_wt_mcid_parameter"
    const val CD_PAYMENT_METHOD = "cd_payment_method"
    const val CD_PAGE_EXPERIENCE = "cd_page_experience"
    const val CD_PAGE_TYPE = "cd_page_type"
    const val CD_PAGE_CHANNEL = "cd_page_channel"
    const val CD_PAGE_ID = "cd_page_id"
    const val CD_TICKET_TYPE = "cd_ticket_type"
    const val CD_EDP_PAGE_TYPE = "cd_edp_page_type"
    const val CD_EDP_RESALE_LANDING = "cd_edp_resale_landing"
    const val CD_ENTITY_PUBLISHER = "cd_entity_publisher"
    const val CD_ENTITY_REGION = "cd_entity_region"
    /**
     * Declares the key only; the MKTG_SOURCE_ constants further down are candidate values, not
     * keys.
     */
    const val CD_MKTG_SOURCE = "cd_mktg_source"
    const val CD_MODULES_AVAILABLE = "cd_modules_available"
    const val CD_USER_TOTAL_FAVORITES = "cd_user_total_favorites"
    const val CD_CLUBSITE_BRAND_FLAG = "cd_clubsite_brand_flag"
    /**
     * UXTracker fills these three keys from the action, category and label entries of the incoming
     * event map.
     */
    const val CD_UX_ACTION = "cd_ux_action"
    const val CD_UX_CATEGORY = "cd_ux_category"
    const val CD_UX_LABEL = "cd_ux_label"
    /**
     * Only the key is defined here; this object sets no timestamp format or unit.
     */
    const val CD_SEQ_TIMESTAMP = "cd_seq_timestamp"
    const val CD_EVENT_SOURCE = "cd_event_source"
    const val CD_EVENT_RESALE_ELIGIBLE = "cd_event_resale_eligible"
    /**
     * The four AF keys form one group and are all listed in allKeys.
     */
    const val CD_AF_CAMPAIGN = "cd_af_campaign"
    const val CD_AF_LANDING_URL = "cd_af_landing_url"
    const val CD_AF_PUBLISHER = "cd_af_publisher"
    const val CD_AF_REFERRING_DOMAIN = "cd_af_referring_domain"
    /**
     * Like every CD_ key here, it is a parameter name, not a value; the flag's value is supplied
     * by the caller.
     */
    const val CD_FLAG_TEST_ENTITY = "cd_flag_test_entity"
    const val CD_INVENTORY_CHANNEL = "cd_inventory_channel"
    const val CD_INVENTORY_CONTROLLER = "cd_inventory_controller"
    const val CD_INVENTORY_SUPPLIER = "cd_inventory_supplier"
    const val CD_PROMOTER_ID = "cd_promoter_id"
    const val CD_PURCHASE_FLOW = "cd_purchase_flow"
    const val CD_PURCHASE_FLOW_STATUS = "cd_purchase_flow_status"
    const val CD_TM_LINK_PARAMETER = "cd_tm_link_parameter"
    /**
     * Last key of the first block; any key added after it must also be added to allKeys.
     */
    const val CD_DID_PARAMETER = "cd_did_parameter"

    /**
     * The discovery keys pair an id with a name for each of event, attraction, segment, genre and
     * subgenre, and add city, state and country for the venue; every one of them is in allKeys.
     */
    const val CD_DISCOVERY_EVENT_ID = "cd_discovery_event_id"
    const val CD_DISCOVERY_EVENT_NAME = "cd_discovery_event_name"
    const val CD_DISCOVERY_ATTRACTION_ID = "cd_discovery_attraction_id"
    const val CD_DISCOVERY_ATTRACTION_NAME = "cd_discovery_attraction_name"
    const val CD_DISCOVERY_VENUE_ID = "cd_discovery_venue_id"
    const val CD_DISCOVERY_VENUE_NAME = "cd_discovery_venue_name"
    const val CD_DISCOVERY_VENUE_CITY = "cd_discovery_venue_city"
    const val CD_DISCOVERY_VENUE_STATE = "cd_discovery_venue_state"
    const val CD_DISCOVERY_VENUE_COUNTRY = "cd_discovery_venue_country"
    const val CD_DISCOVERY_SEGMENT_ID = "cd_discovery_segment_id"
    const val CD_DISCOVERY_SEGMENT_NAME = "cd_discovery_segment_name"
    const val CD_DISCOVERY_GENRE_ID = "cd_discovery_genre_id"
    const val CD_DISCOVERY_GENRE_NAME = "cd_discovery_genre_name"
    const val CD_DISCOVERY_SUBGENRE_ID = "cd_discovery_subgenre_id"
    const val CD_DISCOVERY_SUBGENRE_NAME = "cd_discovery_subgenre_name"
    /**
     * UXTracker fills the domain key from the "Browse Market Domain" entry of its input; the name
     * and id keys are not set by either tracker in this package.
     */
    const val CD_BROWSE_MARKET_DOMAIN = "cd_browse_market_domain"
    const val CD_BROWSE_MARKET_NAME = "cd_browse_market_name"
    const val CD_BROWSE_MARKET_ID = "cd_browse_market_id"


    ////////////////////////////////////////////////////////////
    // User Params
    ////////////////////////////////////////////////////////////

    const val USER_ID = "user_id"

    ////////////////////////////////////////////////////////////
    // Mktg Source
    ////////////////////////////////////////////////////////////

    const val MKTG_SOURCE_APPSFLYER = "appsflyer"
    /**
     * These strings are values, not parameter names, and they are absent from allKeys, so
     * isSupportedKey("appsflyer") and isSupportedKey("launch_referral") both return false.
     */
    const val MKTG_SOURCE_LAUNCH_REFERRAL = "launch_referral"
    const val MKTG_SOURCE_PUSH_NOTIFICATION = "push_notification"
    const val MKTG_SOURCE_DEEP_LINK_OPEN = "deep_link_open"

    ////////////////////////////////////////////////////////////
    // Params
    ////////////////////////////////////////////////////////////

    /**
     * List of every RETURNABLE (supported) firebase parameter key.
     */
    val allKeys = setOf(
        CD_AC_LINK_PARAMETER,
        CD_AF_CAMPAIGN,
        CD_AF_LANDING_URL,
        CD_AF_PUBLISHER,
        CD_AF_REFERRING_DOMAIN,
        CD_BROWSE_MARKET_DOMAIN,
        CD_BROWSE_MARKET_ID,
        CD_BROWSE_MARKET_NAME,
        CD_CAMEFROM_PARAMETER,
        CD_CLUBSITE_BRAND_FLAG,
        CD_DELIVERY_METHOD,
        CD_DID_PARAMETER,
        CD_DISCOVERY_ATTRACTION_ID,
        CD_DISCOVERY_ATTRACTION_NAME,
        CD_DISCOVERY_EVENT_ID,
        CD_DISCOVERY_EVENT_NAME,
        CD_DISCOVERY_GENRE_ID,
        CD_DISCOVERY_GENRE_NAME,
        CD_DISCOVERY_SEGMENT_ID,
        CD_DISCOVERY_SEGMENT_NAME,
        CD_DISCOVERY_SUBGENRE_ID,
        CD_DISCOVERY_SUBGENRE_NAME,
        CD_DISCOVERY_VENUE_CITY,
        CD_DISCOVERY_VENUE_COUNTRY,
        CD_DISCOVERY_VENUE_ID,
        CD_DISCOVERY_VENUE_NAME,
        CD_DISCOVERY_VENUE_STATE,
        CD_EDP_PAGE_TYPE,
        CD_EDP_RESALE_LANDING,
        CD_ENTITY_ENVIRONMENT,
        CD_ENTITY_PLATFORM,
        CD_ENTITY_PUBLISHER,
        CD_ENTITY_REGION,
        CD_EVENT_RESALE_ELIGIBLE,
        CD_EVENT_SOURCE,
        CD_EVENT_STATUS,
        CD_EVENT_TYPE,
        CD_FLAG_TEST_ENTITY,
        CD_INVENTORY_CHANNEL,
        CD_INVENTORY_CONTROLLER,
        CD_INVENTORY_SUPPLIER,
        CD_ITEM_PRODUCT_CLASS,
        CD_LNE_ARTIST_ID,
        CD_LNE_ARTIST_NAME,
        CD_LNE_EVENT_DATE,
        CD_LNE_EVENT_ID,
        CD_LNE_EVENT_NAME,
        CD_LNE_EVENT_TIME,
        CD_LNE_MAJOR_CAT,
        CD_LNE_MAJOR_CAT_ID,
        CD_LNE_MINOR_CAT,
        CD_LNE_MINOR_CAT_ID,
        CD_LNE_VENUE_ID,
        CD_LNE_VENUE_NAME,
        CD_LN_LINK_PARAMETER,
        CD_LN_PROMOTED_EVENT_FLAG,
        CD_LOGIN_STATUS,
        CD_MKTG_SOURCE,
        CD_MODULES_AVAILABLE,
        CD_PAGE_CHANNEL,
        CD_PAGE_EXPERIENCE,
        CD_PAGE_ID,
        CD_PAGE_TYPE,
        CD_PAGE_VARIANT,
        CD_PAYMENT_METHOD,
        CD_PREFIX_LNE_EVENT_ID,
        CD_PROMOTER_ID,
        CD_PURCHASE_FLOW,
        CD_PURCHASE_FLOW_STATUS,
        CD_RESALE_FLAG,
        CD_SEQ_TIMESTAMP,
        CD_TICKET_TYPE,
        CD_TM_LINK_PARAMETER,
        CD_TRACKING_CODE,
        CD_TRACKING_CODE_C_PARAMETER,
        CD_TRACKING_CODE_WT_MCID_PARAMETER,
        CD_USER_TOTAL_FAVORITES,
        CD_UX_ACTION,
        CD_UX_CATEGORY,
        CD_UX_LABEL,


        // Special
        USER_ID,

        // Standard Firebase parameter keys
        "achievement_id",
        "aclid",
        "ad_format",
        "ad_platform",
        "ad_source",
        "ad_unit_name",
        "affiliation",
        "campaign",
        "campaign_id",
        "character",
        "content",
        "content_type",
        "coupon",
        "cp1",
        "creative_format",
        "creative_name",
        "creative_slot",
        "currency",
        "destination",
        "discount",
        "end_date",
        "extend_session",
        "flight_number",
        "group_id",
        "index",
        "item_brand",
        "item_category",
        "item_category2",
        "item_category3",
        "item_category4",
        "item_category5",
        "item_id",
        "item_list_id",
        "item_list_name",
        "item_name",
        "items",
        "item_variant",
        "level",
        "level_name",
        "location",
        "location_id",
        "marketing_tactic",
        "medium",
        "method",
        "number_of_nights",
        "number_of_passengers",
        "number_of_rooms",
        "origin",
        "payment_type",
        "price",
        "promotion_id",
        "promotion_name",
        "quantity",
        "score",
        "screen_class",
        "screen_name",
        "search_term",
        "shipping",
        "shipping_tier",
        "source",
        "source_platform",
        "start_date",
        "success",
        "tax",
        "term",
        "transaction_id",
        "travel_class",
        "value",
        "virtual_currency_name",
    )


    ////////////////////////////////////////////////////////////
    // Helper Functions
    ////////////////////////////////////////////////////////////

    /**
     * Returns true if a supplied key is a supported firebase parameter key.
     */
    fun isSupportedKey(key: String) = (key in allKeys)
}

/*
 * Static accessors over one SharedPreferences store, named by PREF_NAME, that holds remote app
 * settings, feature and debug flags, onboarding and prompt state, and per-language policy and help
 * URLs. Reads go through getSharedPreferences and writes through an Editor; almost every writer
 * ends with apply(), which changes the in-memory values at once and writes to disk in the
 * background. The two Amelia JSON writers are the exception: they write to UserPreference's store
 * with commit(). Most getters return a fixed fallback (false, "", 0, -1 or a stated default) both
 * for a null context and for an absent key, so callers cannot tell the two apart. The localized
 * URL getters build a key from a base key plus the suffix chosen by languageCode(), and fall back
 * to the base key when that value is empty. Several methods take the key itself from the caller,
 * so those entries share one namespace with the constant keys.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.android.shared.util.UrlType;
import com.dranotix.android.shared.util.UtilsKt;
import com.dranotix.discoveryapi.utils.LocaleUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Iterator;

import timber.log.Timber;

/**
 * Every member is static and works on the store named by getPreferenceName(); the two-argument
 * getSharedPreferences and getSharedPreferencesEditor that the wrappers below call are inherited
 * from AbstractSharedPreference.
 */
@SuppressWarnings("SameParameterValue")
public class AppPreference extends AbstractSharedPreference {

    /**
     * Fixed at false: the context is not read and no key is consulted, so nothing stored can turn
     * search suggestions off through this method.
     */
    public static boolean isSearchSuggestDisabled(Context context) {
        return false;
    }

    /**
     * Returns the constant false without looking at the store, whatever context is passed.
     */
    public static boolean isDisableTAPV2(Context context) {
        return false;
    }

    /**
     * Returns false without reading PURCHASE_SDK_EDP_ENABLED, the key setPurchaseSDKEdpEnabled
     * writes, so a value stored there is not seen through this getter.
     */
    public static boolean isPurchaseSDKEdpEnabled(Context context) {
        return false;
    }

    /**
     * Name of the store every accessor here opens; a different name makes every getter read
     * another store, and values held under the old name are no longer seen.
     */
    private static final String PREF_NAME = "TM_APP_PREF";
    /**
     * The stored key is the string, not the Java constant's name, so a key string must stay
     * unchanged for values already on the device to be found; for example PREPURCHASE_ENVIRONMENT
     * stores under "PREURCHASE_ENVIRONMENT" and DISBALE_EXACT_TARGET under "DISABLE_EXACT_TARGET".
     */
    private static final String KEY_ENABLE_GDPR = "ENABLE_GDPR";
    private static final boolean DEFAULT_ENABLE_GDPR = false;
    /**
     * Public, so code outside this class can address the initialized flag by key; isAppInitialized
     * and setAppInitialized use it here.
     */
    public static final String APP_IS_INITIALIZED = "APP_IS_INITIALIZED";

    private static final String KEY_ENABLE_MPARTICLE_PII = "ENABLE_MPARTICLE_PII";
    /**
     * Returned by isMParticlePIIDisabled when no value is stored and the context is present.
     */
    private static final boolean DEFAULT_ENABLE_MPARTICLE_PII = true;

    /**
     * One key shared by setAppSettingsDownloaded and setDefaultSettingLoaded and read by
     * isDefaultSettingLoaded, so either setter changes what that getter reports.
     */
    private static final String IS_APP_SETTINGS_DOWNLOADED = "IS_APP_SETTINGS_DOWNLOADED";
    private static final String APP_SETTINGS_LAST_MODIFIED = "APP_SETTINGS_LAST_MODIFIED";

    private static final String APP_SERVER_PASSWORD = "APP_SERVER_PASSWORD";
    private static final String APP_SERVER_USERNAME = "APP_SERVER_USERNAME";

    private static final String APP_MINIMUN_VERSION_CODE = "APP_MINIMUN_VERSION_CODE";
    private static final String APP_LATEST_VERSION_CODE = "APP_LATEST_VERSION_CODE";

    private static final String BOUNDING_BOX_URL = "BOUNDING_BOX_URL";
    /**
     * A fixed form address rather than a preference key; getAccessibleUrl builds on it and nothing
     * here stores or overrides it.
     */
    private static final String ACCESSIBLE_URL = "https://apps.seating.example/mas-app-web/accessibleseating";
    private static final String BOUNDING_BOX_LAST_MODIFIED = "BOUNDING_BOX_LAST_MODIFIED";

    private static final String SIGN_IN_POP_UP_LAST_KNOWN_TIMESTAMP =
            "SIGN_IN_POP_UP_LAST_KNOWN_TIMESTAMP";
    private static final String FREQUENCY_OF_SIGN_IN_POP_UP =
            "FREQUENCY_OF_SIGN_IN_POP_UP";
    private static final String SHOW_SIGN_IN_POP_UP =
            "SHOW_SIGN_IN_POP_UP";

    private static final String RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION =
            "RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION";
    private static final String RETURNING_FAN_ONBOARDING_LAST_KNOWN_TIMESTAMP =
            "RETURNING_FAN_ONBOARDING_LAST_KNOWN_TIMESTAMP";
    private static final String RETURNING_FAN_ONBOARDING_ENABLED =
            "RETURNING_FAN_ONBOARDING_ENABLED";
    /**
     * Returned by getReturningFanOnBoardingSuppressDuration for a null context or an unset key; a
     * value stored by setReturningFanOnBoardingSuppressDuration replaces it.
     */
    private static final long DEFAULT_SUPPRESS_RETURNING_FAN_DURATION = 2592000L;
    private static final String EVENT_ID_FOR_CONTINUE_WHERE_YOU_LEFT_OFF =
            "EVENT_ID_FOR_CONTINUE_WHERE_YOU_LEFT_OFF";

    private static final String RESET_PASSWORD_URL =
            "RESET_PASSWORD_URL";

    private static final String ONBOARDING_TIMEOUT =
            "ONBOARDING_TIMEOUT";
    private static final long DEFAULT_ONBOARDING_TIMEOUT_MS = 10000;

    /**
     * Public key of a string set; its getter falls back to
     * getDefaultUniversalInAppLandingPageDomains only while this key has never been written.
     */
    public static final String UNIVERSAL_IN_APP_LANDING_DOMAINS =
            "UNIVERSAL_IN_APP_LANDING_DOMAINS";

    private static final String OPT_UPGRADE_VIEWS =
            "OPT_UPGRADE_VIEWS";
    private static final String OPT_UPGRADE_VIEWS_COUNTDOWN =
            "OPT_UPGRADE_VIEWS_COUNTDOWN";
    private static final String OPT_UPGRADE_VIEWS_VERSION =
            "OPT_UPGRADE_VIEWS_VERSION";
    private static final String OPT_UPGRADE_MESSAGE =
            "OPT_UPGRADE_MESSAGE";
    private static final String ENABLE_MEDIA_SCRAPE =
            "ENABLE_MEDIA_SCRAPE";
    private static final String SMOOCH_INITIALIZATION =
            "SMOOCH_INITIALIZATION";
    private static final String OVERRIDE_VENUE_PHONE_NUMBERS =
            "OVERRIDE_VENUE_PHONE_NUMBERS";
    private static final String MEDIA_SCRAPE_PERMISSION_SHOWN =
            "MEDIA_SCRAPE_PERMISSION_SHOWN";
    private static final String MEDIA_SCRAPE_CHUNK_SIZE =
            "MEDIA_SCRAPE_CHUNK_SIZE";
    /** Artist names sent in one lookup by the media scraper when no size is stored. */
    private static final int DEFAULT_MEDIA_SCRAPE_CHUNK_SIZE = 50;
    private static final String DEFAULT_BOUNDING_BOXES_LOADED =
            "DEFAULT_BOUNDING_BOXES_LOADED";
    private static final String NUMBER_OF_LAUNCHES =
            "NUMBER_OF_LAUNCHES";
    private static final String USER_EDUCATED_ABOUT_DRAWER =
            "USER_EDUCATED_ABOUT_DRAWER";
    private static final String USER_EDUCATED_ABOUT_ORDER_SWIPES =
            "USER_EDUCATED_ABOUT_ORDER_SWIPES";
    private static final String DISABLE_DISCOVER_API_IMAGES =
            "DISABLE_DISCOVER_API_IMAGES";
    private static final String SEARCH_RESULTS_RADIUS =
            "SEARCH_RESULTS_RADIUS";
    private static final String CUSTOMER_FEEDBACK_EMAIL =
            "CUSTOMER_FEEDBACK_EMAIL";
    private static final String CUSTOMER_FEEDBACK_EMAIL_SUBJECT =
            "CUSTOMER_FEEDBACK_EMAIL_SUBJECT";
    private static final String HELP_URL = "HELP_URL";
    /**
     * Its string is "HELP_URL_FRENCH", which does not follow the base-plus-suffix pattern; it is
     * read only by getFanSupportUrlFrench and never through getKey.
     */
    private static final String HELP_URL_FR = "HELP_URL_FRENCH";
    private static final String TERM_OF_USES_URL = "TERM_OF_USES_URL";
    /**
     * Each suffixed key equals TERM_OF_USES_URL plus one of the suffixes languageCode returns,
     * which is how getTermsOfUsesUrl finds it; a new language needs its key string, its setter and
     * a languageCode branch to agree.
     */
    private static final String TERM_OF_USES_URL_FR = "TERM_OF_USES_URL_FR";
    private static final String TERM_OF_USES_URL_DE = "TERM_OF_USES_URL_DE";
    private static final String TERM_OF_USES_URL_NL = "TERM_OF_USES_URL_NL";
    private static final String TERM_OF_USES_URL_IT = "TERM_OF_USES_URL_IT";
    private static final String TERM_OF_USES_URL_CS = "TERM_OF_USES_URL_CS";
    private static final String TERM_OF_USES_URL_DA = "TERM_OF_USES_URL_DA";
    private static final String TERM_OF_USES_URL_ES = "TERM_OF_USES_URL_ES";
    private static final String TERM_OF_USES_URL_CA = "TERM_OF_USES_URL_CA";
    private static final String TERM_OF_USES_URL_FI = "TERM_OF_USES_URL_FI";
    private static final String TERM_OF_USES_URL_SV = "TERM_OF_USES_URL_SV";
    private static final String TERM_OF_USES_URL_NO = "TERM_OF_USES_URL_NO";
    private static final String TERM_OF_USES_URL_PL = "TERM_OF_USES_URL_PL";

    private static final String URL_LOCALE_UNDERSCORE = "_";
    private static final String URL_LOCALE_FR = "FR";
    private static final String URL_LOCALE_DE = "DE";
    private static final String URL_LOCALE_NL = "NL";
    private static final String URL_LOCALE_IT = "IT";
    private static final String URL_LOCALE_CS = "CS";
    private static final String URL_LOCALE_DA = "DA";
    private static final String URL_LOCALE_ES = "ES";
    private static final String URL_LOCALE_CA = "CA";
    private static final String URL_LOCALE_FI = "FI";
    private static final String URL_LOCALE_SV = "SV";
    private static final String URL_LOCALE_NO = "NO";
    private static final String URL_LOCALE_PL = "PL";

    private static final String DONT_SELL_URL = "DONT_SELL_URL";
    private static final String SHOW_CCPA_ONE_TRUST_LINK = "SHOW_CCPA_ONE_TRUST_LINK";

    private static final String PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL";
    /**
     * Same pattern as the terms keys: PRIVACY_POLICY_URL plus a languageCode suffix, e.g. "_NL"
     * gives "PRIVACY_POLICY_URL_NL", which getPrivacyPolicyUrl reads.
     */
    private static final String PRIVACY_POLICY_URL_FR = "PRIVACY_POLICY_URL_FR";
    private static final String PRIVACY_POLICY_URL_DE = "PRIVACY_POLICY_URL_DE";
    private static final String PRIVACY_POLICY_URL_NL = "PRIVACY_POLICY_URL_NL";
    private static final String PRIVACY_POLICY_URL_IT = "PRIVACY_POLICY_URL_IT";
    private static final String PRIVACY_POLICY_URL_CS = "PRIVACY_POLICY_URL_CS";
    private static final String PRIVACY_POLICY_URL_DA = "PRIVACY_POLICY_URL_DA";
    private static final String PRIVACY_POLICY_URL_ES = "PRIVACY_POLICY_URL_ES";
    private static final String PRIVACY_POLICY_URL_CA = "PRIVACY_POLICY_URL_CA";
    private static final String PRIVACY_POLICY_URL_FI = "PRIVACY_POLICY_URL_FI";
    private static final String PRIVACY_POLICY_URL_SV = "PRIVACY_POLICY_URL_SV";
    private static final String PRIVACY_POLICY_URL_NO = "PRIVACY_POLICY_URL_NO";
    private static final String PRIVACY_POLICY_URL_PL = "PRIVACY_POLICY_URL_PL";

    private static final String PURCHASE_POLICY_URL = "PURCHASE_POLICY_URL";
    /**
     * Read by getPurchasePolicyUrl only when DeviceInfoUtil.isFrench() holds; the purchase policy
     * has no other language keys.
     */
    private static final String PURCHASE_POLICY_URL_FR = "PURCHASE_POLICY_URL_FR";
    private static final String TRANSFER_POLICY_URL = "TRANSFER_POLICY_URL";
    private static final String DISABLE_PAYOUT_BY_DEBIT = "DISABLE_PAYOUT_BY_DEBIT";
    private static final String DISABLE_TRANSFER_NOTIFICATIONS = "DISABLE_TRANSFER_NOTIFICATIONS";
    /**
     * Start and end are two separate int keys, written together by setServerMaintenanceWindow and
     * read by their own getters, each -1 when absent.
     */
    private static final String SERVER_MAINTENANCE_START = "SERVER_MAINTENANCE_START";
    private static final String SERVER_MAINTENANCE_END = "SERVER_MAINTENANCE_END";

    //MISSING ORDER URL KEYS
    private static final String MISSING_ORDER_URL = "MISSING_ORDER_URL";
    /**
     * Each suffixed key equals MISSING_ORDER_URL plus a languageCode suffix; getMissingOrderUrl
     * reads the suffixed key first and the base key when that one is empty.
     */
    private static final String MISSING_ORDER_URL_DE = "MISSING_ORDER_URL_DE";
    private static final String MISSING_ORDER_URL_NL = "MISSING_ORDER_URL_NL";
    private static final String MISSING_ORDER_URL_FR = "MISSING_ORDER_URL_FR";
    private static final String MISSING_ORDER_URL_IT = "MISSING_ORDER_URL_IT";
    private static final String MISSING_ORDER_URL_CS = "MISSING_ORDER_URL_CS";
    private static final String MISSING_ORDER_URL_DA = "MISSING_ORDER_URL_DA";
    private static final String MISSING_ORDER_URL_ES = "MISSING_ORDER_URL_ES";
    private static final String MISSING_ORDER_URL_CA = "MISSING_ORDER_URL_CA";
    private static final String MISSING_ORDER_URL_FI = "MISSING_ORDER_URL_FI";
    private static final String MISSING_ORDER_URL_SV = "MISSING_ORDER_URL_SV";
    private static final String MISSING_ORDER_URL_NO = "MISSING_ORDER_URL_NO";
    private static final String MISSING_ORDER_URL_PL = "MISSING_ORDER_URL_PL";


    private static final String VERIFIED_TICKETS_URL = "VERIFIED_TICKETS_URL";
    private static final String URL_DELIVERY_MORE_INFO = "URL_DELIVERY_MORE_INFO";
    private static final String DISABLE_VOUCHERS = "DISABLE_VOUCHERS";
    private static final String DISABLE_HASH_CASH = "DISABLE_HASH_CASH";
    private static final String DISABLE_RESALE = "DISABLE_RESALE";
    private static final String DISABLE_TICKET_TRANSFER = "DISABLE_TICKET_TRANSFER";
    private static final String DISABLE_TICKETS_READY = "DISABLE_TICKETS_READY";
    private static final String TICKET_SHOW_HOLOGRAM = "TICKET_SHOW_HOLOGRAM";
    private static final String TICKET_HOLOGRAM_TIME_WINDOW = "TICKET_HOLOGRAM_TIME_WINDOW";
    private static final String TWO_FACTOR_AUTHENTICATION_INFO_URL = "TWO_FACTOR_AUTHENTICATION_INFO_URL";
    private static final String DISABLE_VFS = "DISABLE_VFS";
    private static final String DISABLE_FEE_TOGGLE_SETTING = "DISABLE_FEE_TOGGLE_SETTING";
    private static final String DEFAULT_PRICES_WITH_FEES = "DEFAULT_PRICES_WITH_FEES";
    private static final String DISABLE_OTL_ERROR = "DISABLE_OTL_ERROR";
    private static final String DISABLE_CANADA_ALL_IN_PRICING = "DISABLE_CANADA_ALL_IN_PRICING";

    /**
     * Holds region names joined by '%'; each name is in turn a key whose string value
     * getCustomerServiceNumberRegions reads from the same store.
     */
    private static final String VENUE_PHONE_NUMBER_OVERRIDE_REGION =
            "VENUE_PHONE_NUMBER_OVERRIDE_REGION";
    private static final String DISABLE_GOOGLE_APP_INDEXING_API = "DISABLE_GOOGLE_APP_INDEXING_API";
    private static final String DISABLE_SET_LIST_SHOW_ADP = "DISABLE_SET_LIST_SHOW_ADP";
    private static final String DISABLE_APP_RATING_DIALOG =
            "DISABLE_APP_RATING_DIALOG";
    private static final String DISABLE_EDP_CALENDAR =
            "DISABLE_EDP_CALENDAR";
    private static final String IS_FAVORITES_VISITED =
            "IS_FAVORITES_VISITED";
    private static final String DISABLE_FAVORITES_CALLOUT =
            "DISABLE_FAVORITES_CALLOUT";
    private static final String CALL_TO_ACTION_FAV = "CALL_TO_ACTION_FAV";
    private static final String KEY_ENABLE_AUTHENTICATIONSDK_MY_EVENTS =
            "ENABLE_AUTHENTICATIONSDK_MY_EVENTS";
    private static final String KEY_CANARY_LEAK_ENABLED =
            "CANARY_LEAK_ENABLED";
    private static final String KEY_STRICT_MODE =
            "STRICT_MODE";
    private static final String KEY_ENVIRONMENT =
            "SELECTED_ENVIRONMENT";
    private static final String APP_MONETATE_ID =
            "APP_MONETATE_ID";

    private static final String KEY_GDPR_MPARTICLE_RESET = "GDPR_MPARTICLE_RESET";
    private static final boolean DEFAULT_GDPR_MPARTICLE_RESET = false;

    private static final String ENABLE_DISCO_DEEPLINK_PARAMS = "ENABLE_DISCO_DEEPLINK_PARAMS";
    private static final String ENABLE_EDP_DEEPLINK_PARAMS = "ENABLE_EDP_DEEPLINK_PARAMS";

    private static final String CCP_DISCO_ENV_CUSTOM_HOST_PATH = "CCP_DISCO_ENV_CUSTOM_HOST_PATH";
    private static final String CCP_EDP_ENV_CUSTOM_HOST_PATH = "CCP_EDP_ENV_CUSTOM_HOST_PATH";
    private static final String ENABLE_AUTHENTICATIONSDK_LOGIN =
            "ENABLE_AUTHENTICATIONSDK_LOGIN";
    private static final String ENABLE_DISCO_FAVORITES = "ENABLE_DISCO_FAVORITES";
    private static final String ENABLE_LEGACY_FAVORITES_EXPORT_TO_TRACKING_API = "enableLegacyFavoritesExportToTrackingAPI";

    private static final String DIVOLTE_PARTY_ID = "DIVOLTE_PARTY_ID";
    private static final String IS_DIVOLTE_ENABLED = "IS_DIVOLTE_ENABLED";

    private static final String ICCP_ENVIRONMENT_KEY = "ICCP_ENVIRONMENT_KEY";
    private static final String ICCP_DEMO_ENVIRONMENT_KEY = "ICCP_DEMO_ENVIRONMENT_KEY";
    private static final String ICCP_DEMAND_KEY = "ICCP_DEMAND_KEY";
    private static final String PREPURCHASE_SDK_EDP_ENABLED = "PREPURCHASE_SDK_EDP_ENABLED";
    private  static final String PURCHASE_SDK_EDP_ENABLED = "PURCHASE_SDK_EDP_ENABLED";

    private static final String KEY_SHOW_WEB_VIEW_ERRORS = "showWebViewErrors";
    private static final boolean DEFAULT_SHOW_WEB_VIEW_ERRORS = false;
    private static final String TM_CCPA_DO_NOT_SELL = "TM_CCPA_DO_NOT_SELL";
    private static final String FEATURE_MANUALLY_UNLOCKED = "FEATURE_MANUALLY_UNLOCKED";
    private static final String SMART_HELP_URL = "SMART_HELP_URL";
    private static final String FAN_WALLET_PATH = "FAN_WALLET_PATH";
    private static final String LORROVIA_CONTACT_FORM_ID = "LORROVIA_CONTACT_FORM_ID";
    private static final String ENABLE_LORROVIA_FEEDBACK = "ENABLE_LORROVIA_FEEDBACK";

    private static final String ENABLE_ONE_TRUST = "ENABLE_ONE_TRUST";
    private static final String LORMELIX_ONE_TRUST_CONSENT = "LORMELIX_ONE_TRUST_CONSENT";
    private static final String ONE_TRUST_VERSION = "ONE_TRUST_VERSION";
    private static final String ENABLE_ONE_TRUST_USE_GEO_IP = "ENABLE_ONE_TRUST_USE_GEO_IP";
    private static final String ENABLE_WALLET_FOR_ICCP = "ENABLE_WALLET_FOR_ICCP";

    private static final String LORMELIX_API_KEY_CACHE = "LORMELIX_API_KEY_CACHE";
    private static final String LORMELIX_ENABLED_CACHE = "LORMELIX_ENABLED_CACHE";

    private static final String AMELIA_CHAT_ENABLED = "AMELIA_CHAT_ENABLED";

    private static final String TICKETS_ENVIRONMENT = "TICKETS_ENVIRONMENT";
    private static final String PURCHASE_ENVIRONMENT = "PURCHASE_ENVIRONMENT";
    private static final String PREPURCHASE_ENVIRONMENT = "PREURCHASE_ENVIRONMENT";
    private static final String AMELIA_ENVIRONMENT = "AMELIA_ENVIRONMENT";
    private static final String AUTHENTICATION_ENVIRONMENT = "AUTH_ENVIRONMENT";

    private static final String COLD_LAUNCH_ANIMATION_TIME = "COLD_LAUNCH_ANIMATION_TIME";

    private static final String ENABLE_HOME_EXPLORE = "ENABLE_HOME_EXPLORE";
    private static final String KEY_INBOX_FORCED = "KEY_INBOX_FORCED";
    private static final boolean DEFAULT_INBOX_FORCED = false;

    private static final String DISABLE_TAP_OAUTH = "DISABLE_TAP_OAUTH";

    private static final String COUNT_FOR_INBOX_FAVORITES_MESSAGE =
            "COUNT_FOR_INBOX_FAVORITES_MESSAGE";
    private static final String FAVORITES_INBOX_MESSAGE_EXPIRED =
            "FAVORITES_INBOX_MESSAGE_EXPIRED";
    private static final String FAVORITES_INBOX_MESSAGE_DELETED = "FAVORITES_INBOX_MESSAGE_DELETED";
    private static final String FAVORITES_INBOX_MESSAGE_READ = "FAVORITES_INBOX_MESSAGE_READ";

    private static final String IS_OPEN_SETTING_ALLOWED =
            "IS_OPEN_SETTING_ALLOWED";

    private static final String SHOULD_UPDATE_HOME_SKELETON_ANIMATION =
            "SHOULD_UPDATE_HOME_SKELETON_ANIMATION";

    private static final String INBOX_USE_DEBUG_DATA = "INBOX_USE_DEBUG_DATA";
    private static final String SHOW_CHAT_PAYLOAD = "SHOW_CHAT_PAYLOAD";

    public static final String NATIVE_ONBOARDING_ENABLED = "NATIVE_ONBOARDING_ENABLED";
    private static final String NEW_ONBOARDING_ENABLED = "NEW_ONBOARDING_ENABLED";
    private static final String NEW_ONBOARDING_TIMESTAMP = "NEW_ONBOARDING_TIMESTAMP";
    private static final String NEW_ONBOARDING_COMPLETED = "NEW_ONBOARDING_COMPLETED";
    private static final String LOCATION_ONBOARDING_SCREEN_ACTION_COUNT = "location_onboarding_screen_action_count";
    private static final String NEW_INTL_ONBOARDING_COMPLETED = "NEW_INTL_ONBOARDING_COMPLETED";
    private static final String NEW_INTL_ONBOARDING_ENABLED = "NEW_INTL_ONBOARDING_ENABLED";
    private static final String ONBOARDING_RESET = "ONBOARDING_RESET";

    /**
     * Besides being a public name, PROD_SETTINGS is the value getAwsSettings and
     * getCurrentAwsSettings return for a present context when their key is unset.
     */
    public static final String PROD_SETTINGS = "PROD_SETTINGS";
    public static final String QA_SETTINGS = "QA_SETTINGS";
    public static final String PRE_PROD_SETTINGS = "PRE_PROD_SETTINGS";
    public static final String LOAD_AWS_SETTINGS_EVERY_LAUNCH = "LOAD_AWS_SETTINGS_EVERY_LAUNCH";
    public static final String AWS_SETTINGS = "AWS_SETTINGS";
    public static final String CURRENT_AWS_SETTINGS = "CURRENT_AWS_SETTINGS";

    private static final String INBOX_SIGNIN_OVERLAY = "INBOX_SIGNIN_OVERLAY";

    private static final String IS_USING_EDP_CUSTOM_URL_PARAMS = "IS_USING_EDP_CUSTOM_URL_PARAMS";
    private static final String EDP_CUSTOM_URL_PARAMS = "EDP_CUSTOM_URL_PARAMS";

    private static final String IS_USING_DISCO_CUSTOM_URL_PARAMS = "IS_USING_DISCO_CUSTOM_URL_PARAMS";
    private static final String DISCO_CUSTOM_URL_PARAMS = "DISCO_CUSTOM_URL_PARAMS";

    private static final String REMOVE_CCP_EDP_WWW1 = "REMOVE_CCP_EDP_WWW1";

    private static final String GRAPHQL_ENDPOINT = "GRAPHQL_ENDPOINT";
    private static final String GRAPHQL_ENDPOINT_CHANGED = "GRAPHQL_ENDPOINT_CHANGED";

    private static final String ICCP_DISCOVERY_SUPPORTED_URLS = "ICCP_DISCOVERY_SUPPORTED_URLS";
    private static final String ICCP_EVENT_DETAILS_SUPPORTED_URLS = "ICCP_EVENT_DETAILS_SUPPORTED_URLS";
    private static final String ICCP_CHECKOUT_SUPPORTED_URLS = "ICCP_CHECKOUT_SUPPORTED_URLS";
    private static final String KEY_ICCP_MY_EVENTS_FORCED = "ICCP_MY_EVENTS_FORCED";
    private static final boolean DEFAULT_ICCP_MY_EVENTS_FORCED = false;

    private static final String DISBALE_EXACT_TARGET = "DISABLE_EXACT_TARGET";
    private static final String DISABLE_V2_WALLET = "DISABLE_V2_WALLET";

    private static final String SUNSHINE_INTEGRATION_ID = "SUNSHINE_INTEGRATION_ID";
    private static final String FAQ_URL = "FAQ_URL";
    /**
     * FAQ_URL plus a languageCode suffix, e.g. "_DE" gives "FAQ_URL_DE"; getFaqUrl reads these
     * through getKey.
     */
    private static final String FAQ_URL_DE = "FAQ_URL_DE";
    private static final String FAQ_URL_NL = "FAQ_URL_NL";
    private static final String FAQ_URL_FR = "FAQ_URL_FR";
    private static final String FAQ_URL_IT = "FAQ_URL_IT";
    private static final String FAQ_URL_CS = "FAQ_URL_CS";
    private static final String FAQ_URL_DA = "FAQ_URL_DA";
    private static final String FAQ_URL_ES = "FAQ_URL_ES";
    private static final String FAQ_URL_CA = "FAQ_URL_CA";
    private static final String FAQ_URL_FI = "FAQ_URL_FI";
    private static final String FAQ_URL_SV = "FAQ_URL_SV";
    private static final String FAQ_URL_NO = "FAQ_URL_NO";
    private static final String FAQ_URL_PL = "FAQ_URL_PL";
    public static final String RESALE_FAQ_URL = "RESALE_FAQ_URL";
    public static final String RESALE_TERMS_URL = "RESALE_TERMS_URL";
    public static final String DELETE_ACCOUNT_URL = "DELETE_ACCOUNT_URL";
    public static final String URL_LANGUAGE_PARAM = "URL_LANGUAGE_PARAM";

    private static final String MAX_FAN_SELLER_ORDERS = "MAX_FAN_SELLER_ORDERS";
    /**
     * Key of the manual-unlock flag, read by isFeatureManuallyUnlocked and written by
     * setFeatureManuallyUnlocked.
     */
    public static final String MANUAL_UNLOCK_CHAT = "MANUAL_UNLOCK_CHAT";
    private static final String NATIVE_FAVORITES_MANAGEMENT_ENABLED = "NATIVE_FAVORITES_MANAGEMENT_ENABLED";
    public static final String MODERN_ACCOUNTS_ENABLED = "MODERN_ACCOUNTS_ENABLED";
    private static final String IS_SELL_ENABLED = "IS_SELL_ENABLED";

    public static final String FOR_YOU_ENABLED = "FOR_YOU_ENABLED";

    private static final String SHOULD_REENGAGE_USER_FOR_ABANDONED_CART = "SHOULD_REENGAGE_USER_FOR_ABANDONED_CART";

    private static final String COUNTRY_SWITCHER_TUTORIAL_ENABLED = "COUNTRY_SWITCHER_TUTORIAL_ENABLED";

    /**
     * Key strings usable as the keyValue argument of setHideCountrySelector and
     * isCountrySelectorHidden, which take the key from the caller.
     */
    public static final String NZ_HIDE_SELECTOR = "NZ_HIDE_SELECTOR";

    public static final String AU_HIDE_SELECTOR = "AU_HIDE_SELECTOR";

    private static final String COUNTRY_SELECTOR_ENABLED_FOR_INBOX = "COUNTRY_SELECTOR_ENABLED_FOR_INBOX";

    /**
     * Both Amelia JSON keys are kept in UserPreference's store rather than in PREF_NAME's.
     */
    private static final String AMELIA_COUNTRY_UNREAD_COUNT_JSON = "AMELIA_COUNTRY_UNREAD_COUNT_JSON";

    private static final String AMELIA_COUNTRY_ENCODED_ORDER_ID_JSON = "AMELIA_COUNTRY_ENCODED_ORDER_ID_JSON";

    private static final String SHOULD_GENERATE_INBOX_MESSAGE_FOR_FAVORITES = "SHOULD_GENERATE_INBOX_MESSAGE_FOR_FAVORITES";

    private static final String ET_USE_HMAC_AS_CONTACT_KEY         = "ET_USE_HMAC_AS_CONTACT_KEY";

    /**
     * Read as an int by isNewInternationalOnBoardingCompleted; any value above zero counts as
     * completed there.
     */
    private static final String LOCATION_ONBOARDING_DISPLAY_ACTION_COUNT_INT =
            "LOCATION_ONBOARDING_DISPLAY_ACTION_COUNT_INT";

    /**
     * Holds a JSON array string written by setDisabledMarkets and parsed back by getList.
     */
    private static final String KEY_DISABLED_MARKETS = "disabled_markets";

    private static final String KEY_AFFILIATE_SUPPORTED_MARKETS = "affiliate_supported_markets";

    /**
     * Holds a JSON object mapping a domain to a Boolean, written by setLegalLinksPopupEnabled and
     * parsed on each isLegalLinksPopupEnabled call.
     */
    private static final String KEY_LEGAL_LINKS_POPUP_ENABLED = "LEGAL_LINKS_POPUP_ENABLED";

    /**
     * Holds a JSON object mapping a domain to a string, written by setLegalLinksData.
     */
    private static final String KEY_LEGAL_LINKS_POPUP_DATA = "LEGAL_LINKS_POPUP_DATA";

    /**
     * A prefix: the per-domain displayed flag is stored under this string followed by the domain,
     * e.g. domain "x" gives "LEGAL_LINKS_POPUP_DISPLAYED_x".
     */
    private static final String KEY_LEGAL_LINKS_POPUP_DISPLAYED = "LEGAL_LINKS_POPUP_DISPLAYED_";

    private static final String KEY_WEBVIEW_STATS_ENABLED = "KEY_WEBVIEW_STATS_ENABLED";

    /**
     * Builds a new mutable set on each call; it is used only as the default of
     * getUniversalInAppLandingDomains, and it is built even when a stored set exists, because Java
     * evaluates the default argument before getStringSet runs.
     */
    private static Set<String> getDefaultUniversalInAppLandingPageDomains() {
        Set<String> domains = new HashSet<>();
        domains.add("shop-one.example");
        domains.add("shop-two.example");
        domains.add("beta.shop-three.example");
        domains.add("shop-four.example");
        return domains;
    }

    /**
     * A null context is only logged to Crashlytics together with the store name; the call still
     * goes on to the inherited two-argument method with that null, so what happens next depends on
     * that method.
     */
    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        if (context == null) {
            FirebaseCrashlytics.getInstance()
                    .log("Context value is null for Preference: " + AppPreference.getPreferenceName());
        }
        return getSharedPreferencesEditor(context, getPreferenceName());
    }

    /**
     * Same Crashlytics log for a null context, then the inherited lookup of PREF_NAME; getters
     * that test the context first never reach this log.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (context == null) {
            FirebaseCrashlytics.getInstance()
                    .log("Context value is null for Preference: " + AppPreference.getPreferenceName());
        }
        return getSharedPreferences(context, getPreferenceName());
    }

    /**
     * Public so other code can open the same store, for example through the inherited two-argument
     * accessors.
     */
    public static String getPreferenceName() {
        return PREF_NAME;
    }

    /**
     * Writes the same key as setDefaultSettingLoaded; isDefaultSettingLoaded reports the latest of
     * the two writes.
     */
    public static void setAppSettingsDownloaded(Context context, boolean isLoaded) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_APP_SETTINGS_DOWNLOADED, isLoaded);
        editor.apply();
    }

    /**
     * A null context and an absent key both give "", so an empty result does not tell the caller
     * which case occurred.
     */
    public static String getCustomerFeedbackEmail(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(CUSTOMER_FEEDBACK_EMAIL, "");
    }

    /**
     * Stores the value as given; on Android a null value passed to putString removes the key,
     * after which the getter returns "" again.
     */
    public static void setCustomerFeedbackEmail(Context context, String mail) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(CUSTOMER_FEEDBACK_EMAIL, mail);
        editor.apply();
    }

    public static String getCustomerFeedbackEmailSubject(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(CUSTOMER_FEEDBACK_EMAIL_SUBJECT, "");
    }

    public static void setCustomerFeedbackEmailSubject(Context context, String mail) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(CUSTOMER_FEEDBACK_EMAIL_SUBJECT, mail);
        editor.apply();
    }

    /**
     * The base help link only; the French link has its own key and getter, and neither falls back
     * to the other.
     */
    public static String getFanSupportUrl(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(HELP_URL, "");
    }

    public static void setFanSupportUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(HELP_URL, url);
        editor.apply();
    }

    /**
     * Reads HELP_URL_FRENCH only; an empty result is returned as is, without trying HELP_URL.
     */
    public static String getFanSupportUrlFrench(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(HELP_URL_FR, "");
    }

    public static void setFanSupportUrlFrench(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(HELP_URL_FR, url);
        editor.apply();
    }

    /**
     * The language key is computed before the null check, so languageCode runs even for a null
     * context. Example: a language containing "DE" gives the key TERM_OF_USES_URL_DE; if that is
     * absent or "", the base TERM_OF_USES_URL value is returned.
     */
    public static String getTermsOfUsesUrl(Context context) {
        String languageCode = getKey(UrlType.TERMS_URL);
        if (context == null) {
            return "";
        }
        String localizedUrl = getSharedPreferences(context).getString(languageCode, "");
        // With no language match the suffix is "", the localized key is the base key itself, and
        // both reads return the same value.
        return localizedUrl.isEmpty() ? getSharedPreferences(context).getString(TERM_OF_USES_URL, "") : localizedUrl;
    }

    /**
     * Writes the base value every localized lookup falls back to; a null url removes the key, so a
     * language with no own link then gets "".
     */
    public static void setTermsOfUsesUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL, url);
        editor.apply();
    }

    /**
     * Writes the key getKey builds when the language contains "FR"; since FR is the first branch
     * of languageCode, any language string containing "FR" lands here, "FR-CA" included.
     */
    public static void setTermsOfUsesUrlFrench(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_FR, url);
        editor.apply();
    }

    /**
     * Read only when the language does not contain "FR", because languageCode tests FR before DE.
     */
    public static void setTermsOfUsesUrlDe(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_DE, url);
        editor.apply();
    }

    /**
     * Reached when the language contains "NL" and neither "FR" nor "DE", following the order of
     * languageCode's branches.
     */
    public static void setTermsOfUsesUrlNl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_NL, url);
        editor.apply();
    }

    /**
     * Read only when none of FR, DE or NL matched earlier in languageCode.
     */
    public static void setTermsOfUsesUrlIt(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_IT, url);
        editor.apply();
    }

    public static void setTermsOfUsesUrlCs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_CS, url);
        editor.apply();
    }

    public static void setTermsOfUsesUrlDa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_DA, url);
        editor.apply();
    }

    /**
     * Read when the language contains "ES" but not "CA" and none of FR, DE, NL, IT, CS or DA
     * matched first; "ES-CA" goes to the CA key instead.
     */
    public static void setTermsOfUsesUrlEs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_ES, url);
        editor.apply();
    }

    /**
     * The CA key is reached two ways in languageCode: a language holding both "ES" and "CA", or
     * one holding "CA" without "ES"; both need FR through DA to be absent.
     */
    public static void setTermsOfUsesUrlCa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_CA, url);
        editor.apply();
    }

    public static void setTermsOfUsesUrlFi(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_FI, url);
        editor.apply();
    }

    public static void setTermsOfUsesUrlSv(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_SV, url);
        editor.apply();
    }

    /**
     * Read only when FR through SV all failed in languageCode, because NO comes after them in the
     * chain.
     */
    public static void setTermsOfUsesUrlNo(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_NO, url);
        editor.apply();
    }

    public static void setTermsOfUsesUrlPl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TERM_OF_USES_URL_PL, url);
        editor.apply();
    }

    /**
     * The context goes straight to getSharedPreferences, which logs a null one to Crashlytics; the
     * result is "" when the key is absent.
     */
    public static String getDontSellDataUrl(Context context) {
        return getSharedPreferences(context).getString(DONT_SELL_URL, "");
    }

    public static void setDontSellDataUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(DONT_SELL_URL, url);
        editor.apply();
    }

    /**
     * False for a null context and for an unset key alike; only a stored true makes it true.
     */
    public static boolean getShowCCPAOneTrustLink(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(SHOW_CCPA_ONE_TRUST_LINK, false);
    }

    public static void setShowCCPAOneTrustLink(Context context, boolean status) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(SHOW_CCPA_ONE_TRUST_LINK, status);
        editor.apply();
    }

    /**
     * Works like getTermsOfUsesUrl with the privacy keys. Example: a language "FR-CA" matches the
     * FR branch first, so PRIVACY_POLICY_URL_FR is read, and the base PRIVACY_POLICY_URL is used
     * only if that value is "".
     */
    public static String getPrivacyPolicyUrl(Context context) {
        String languageCode = getKey(UrlType.PRIVACY_URL);
        if (context == null) {
            return "";
        }
        String localizedUrl = getSharedPreferences(context).getString(languageCode, "");
        return localizedUrl.isEmpty() ? getSharedPreferences(context).getString(PRIVACY_POLICY_URL, "") : localizedUrl;
    }

    /**
     * The base privacy link that every localized read falls back to when its own value is empty or
     * absent.
     */
    public static void setPrivacyPolicyUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlFrench(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_FR, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlDe(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_DE, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlNl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_NL, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlIt(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_IT, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlCs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_CS, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlDa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_DA, url);
        editor.apply();
    }

    /**
     * Read for a language containing "ES" without "CA", after FR, DE, NL, IT, CS and DA have
     * failed to match.
     */
    public static void setPrivacyPolicyUrlEs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_ES, url);
        editor.apply();
    }

    /**
     * Shared by languages containing "ES" and "CA" together, and by those containing "CA" alone.
     */
    public static void setPrivacyPolicyUrlCa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_CA, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlFi(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_FI, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlSv(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_SV, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlNo(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_NO, url);
        editor.apply();
    }

    public static void setPrivacyPolicyUrlPl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PRIVACY_POLICY_URL_PL, url);
        editor.apply();
    }

    /**
     * Only two keys are involved: a French device reads PURCHASE_POLICY_URL_FR and gets "" if it
     * is unset, with no fallback to the base key; every other device reads the base key.
     */
    public static String getPurchasePolicyUrl(Context context) {
        String key = DeviceInfoUtil.isFrench() ? PURCHASE_POLICY_URL_FR : PURCHASE_POLICY_URL;
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(key, "");
    }

    public static void setPurchasePolicyUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PURCHASE_POLICY_URL, url);
        editor.apply();
    }

    public static void setPurchasePolicyUrlFrench(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(PURCHASE_POLICY_URL_FR, url);
        editor.apply();
    }

    /** The ticket service's proof-of-work puzzle is not solved before asking for tickets. */
    public static boolean isHashCashDisabled(Context context) {
        // False for a null context or an unset key; only a stored true turns the puzzle off.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_HASH_CASH, false);
    }

    /** Resale listings are not offered. */
    public static boolean isDisableResale(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_RESALE, false);
    }

    /** The view-from-section images are not shown. */
    public static boolean getDisableVfs(Context context) {
        // Defaults to false, so the images show unless the flag was stored as true.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_VFS, false);
    }

    /** The buyer cannot switch listed prices between with and without fees. */
    public static boolean isFeeToggleSettingDisabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_FEE_TOGGLE_SETTING, false);
    }

    /** Listed prices include fees unless the buyer switches them off. */
    public static boolean isDefaultPricesWithFees(Context context) {
        // A null context or an unset key gives false, which means prices without fees.
        return context != null && getSharedPreferences(context).getBoolean(DEFAULT_PRICES_WITH_FEES, false);
    }

    /** Vouchers (promo codes) are not offered in the checkout. */
    public static boolean isVouchersDisabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_VOUCHERS, false);
    }

    /** An order-ticket-limit error does not end the checkout. */
    public static boolean isDisableOtlError(Context context) {
        // False unless a true was stored; a null context also gives false.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_OTL_ERROR, false);
    }

    /** Canadian prices are not shown with all fees included. */
    public static boolean isDisableCanadaAllInPricing(Context context) {
        // Unset or without a context this is false, so all-in pricing stays on by default.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_CANADA_ALL_IN_PRICING, false);
    }

    /**
     * "" for a null context or an unset key.
     */
    public static String getURLDeliveryMoreInfo(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(URL_DELIVERY_MORE_INFO, "");
    }

    public static String getVerifiedTicketsUrl(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(VERIFIED_TICKETS_URL, "");
    }

    /**
     * Splits the stored string on '%'. Example: "US%CA" gives ["US", "CA"]; an absent key or a
     * null context gives "", which splits into a list with one empty string, not an empty list.
     * Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<String> getCustomerServiceRegions(Context context) {
        String val = context != null
                ? getSharedPreferences(context).getString(VENUE_PHONE_NUMBER_OVERRIDE_REGION, "")
                : "";

        return Arrays.asList(val.split("%"));
    }

    /**
     * For each region name, reads the string stored under that name. Example: regions "US%CA" with
     * a value under "US" and none under "CA" give {US=value, CA=null}. The default passed is what
     * the map already holds for that name, which is null on its first occurrence.
     */
    public static Map<String, String> getCustomerServiceNumberRegions(Context context) {
        List<String> regions = getCustomerServiceRegions(context);
        // Reached even for a null context, because getCustomerServiceRegions returns a list rather
        // than stopping, so getSharedPreferences sees the null and logs it.
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        Map<String, String> regionsMap = new HashMap<>();
        for (String region : regions) {
            regionsMap.put(region, sharedPrefs.getString(region, regionsMap.get(region)));
        }

        return regionsMap;
    }

    public static void setNativeFavoritesManagementEnabled(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(NATIVE_FAVORITES_MANAGEMENT_ENABLED, value);
        editor.apply();
    }

    /**
     * The accessible seating request form of one event: the form address with the event id, the member's email, the event name and the venue name as query
     * parameters.
     */
    public static String getAccessibleUrl(Context context, String eventId, String email, String eventName, String venueName) {
        // Uri.Builder percent-encodes each value, so names with spaces or '&' stay inside their
        // own parameter; a null argument becomes an empty value, e.g. a null email gives "email="
        // in the query.
        return android.net.Uri.parse(ACCESSIBLE_URL).buildUpon()
                .appendQueryParameter("eventId", eventId != null ? eventId : "")
                .appendQueryParameter("email", email != null ? email : "")
                .appendQueryParameter("eventName", eventName != null ? eventName : "")
                .appendQueryParameter("venueName", venueName != null ? venueName : "")
                .build().toString();
    }

    public static String getBoundingBoxesUrl(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(BOUNDING_BOX_URL, "");
    }

    /**
     * Returns the stored string unparsed, as setBoundingBoxesLastModified wrote it; "" when unset
     * or without a context.
     */
    public static String getBoundingBoxesLastModified(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(BOUNDING_BOX_LAST_MODIFIED, "");
    }

    public static void setBoundingBoxesLastModified(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(BOUNDING_BOX_LAST_MODIFIED, value);
        editor.apply();
    }

    /**
     * "" for a null context or an absent id; setPartyId replaces the whole value.
     */
    public static String getPartyId(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(DIVOLTE_PARTY_ID, "");
    }

    public static void setPartyId(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(DIVOLTE_PARTY_ID, value);
        editor.apply();
    }

    /**
     * The show flag, the frequency and the last-shown timestamp are three separate keys; nothing
     * here combines them, so deciding whether the popup is due is left to the caller.
     */
    public static boolean shouldShowSignInPopUp(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(SHOW_SIGN_IN_POP_UP, false);
    }

    public static void setShowSignInPopUp(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(SHOW_SIGN_IN_POP_UP, value);
        editor.apply();
    }

    public static void setShouldGenerateInboxMessageForFavorites(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(SHOULD_GENERATE_INBOX_MESSAGE_FOR_FAVORITES, value);
        editor.apply();
    }

    public static void setShouldReengageUserForAbandonedCart(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(SHOULD_REENGAGE_USER_FOR_ABANDONED_CART, value);
        editor.apply();
    }

    /**
     * "" when no event was stored or the context is null.
     */
    public static String getEventIdForContinueWhereYouLeftOff(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(EVENT_ID_FOR_CONTINUE_WHERE_YOU_LEFT_OFF, "");
    }

    public static void setEventIdForContinueWhereYouLeftOff(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(EVENT_ID_FOR_CONTINUE_WHERE_YOU_LEFT_OFF, value);
        editor.apply();
    }

    /**
     * False for a null context, and false until setReturningFanOnBoardingEnabled stores true.
     */
    public static boolean isReturningFanOnBoardingEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(RETURNING_FAN_ONBOARDING_ENABLED, false);
    }

    public static void setReturningFanOnBoardingEnabled(Context context,
                                                       boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(RETURNING_FAN_ONBOARDING_ENABLED, value);
        editor.apply();
    }

    /**
     * Returns -1 both for a null context and when nothing was stored, so -1 can be read as "no
     * recorded time".
     */
    public static long getReturningFanOnBoardingLastKnownTimeStamp(Context context) {
        if (context == null) {
            return -1;
        }
        return getSharedPreferences(context).getLong(RETURNING_FAN_ONBOARDING_LAST_KNOWN_TIMESTAMP, -1);
    }

    public static void setReturningFanOnBoardingLastKnownTimeStamp(Context context, long lastKnownTimeStamp) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(RETURNING_FAN_ONBOARDING_LAST_KNOWN_TIMESTAMP, lastKnownTimeStamp);
        editor.apply();
    }

    /**
     * Returns the stored duration, or DEFAULT_SUPPRESS_RETURNING_FAN_DURATION (2592000) for a null
     * context or an unset key.
     */
    public static long getReturningFanOnBoardingSuppressDuration(Context context) {
        if (context == null) {
            return DEFAULT_SUPPRESS_RETURNING_FAN_DURATION;
        }
        return getSharedPreferences(context).getLong(RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION, DEFAULT_SUPPRESS_RETURNING_FAN_DURATION);
    }

    /**
     * Whatever value is passed is stored under RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION and read
     * back unchanged by getReturningFanOnBoardingSuppressDuration.
     */
    public static void setReturningFanOnBoardingSuppressDuration(Context context, long lastKnownTimeStamp) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(RETURNING_FAN_ONBOARDING_SUPPRESS_DURATION, lastKnownTimeStamp);
        editor.apply();
    }

    /**
     * Returns 604800 for a null context and when no frequency is stored; a stored value replaces
     * it without checks.
     */
    public static long getFrequencyOfSignInPopUp(Context context) {
        if (context == null) {
            return 604800L;
        }
        return getSharedPreferences(context).getLong(FREQUENCY_OF_SIGN_IN_POP_UP,
                604800L);
    }

    public static void setFrequencyOfSignInPopUp(Context context, long frequency) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(FREQUENCY_OF_SIGN_IN_POP_UP, frequency);
        editor.apply();
    }

    /**
     * -1 means no timestamp is known: the context was null or setSignInPopUpLastKnownTimeStamp was
     * never called.
     */
    public static long getSignInPopUpLastKnownTimeStamp(Context context) {
        if (context == null) {
            return -1;
        }
        return getSharedPreferences(context).getLong(SIGN_IN_POP_UP_LAST_KNOWN_TIMESTAMP, -1);
    }

    public static void setSignInPopUpLastKnownTimeStamp(Context context, long lastKnownTimeStamp) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(SIGN_IN_POP_UP_LAST_KNOWN_TIMESTAMP, lastKnownTimeStamp);
        editor.apply();
    }

    /**
     * How long (ms) the web onboarding may take before it is given up; 10 seconds when nothing was
     * stored or the context is null.
     */
    public static long getOnboardingTimeout(Context context) {
        if (context == null) {
            return DEFAULT_ONBOARDING_TIMEOUT_MS;
        }
        return getSharedPreferences(context).getLong(ONBOARDING_TIMEOUT, DEFAULT_ONBOARDING_TIMEOUT_MS);
    }

    /**
     * Stores the value as given; zero or negative values are kept too and returned by
     * getOnboardingTimeout unchanged.
     */
    public static void setOnboardingTimeout(Context context, long ms) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(ONBOARDING_TIMEOUT, ms);
        editor.apply();
    }

    /**
     * A null context gives a one-element set holding "", not an empty set, so a caller testing
     * only for emptiness sees a non-empty result. The set from getStringSet must not be modified
     * by callers, as Android's SharedPreferences contract states; copy it before changing it.
     */
    public static Set<String> getUniversalInAppLandingDomains(Context context) {
        if (context == null) {
            return Collections.singleton("");
        }
        return getSharedPreferences(context).getStringSet(UNIVERSAL_IN_APP_LANDING_DOMAINS, getDefaultUniversalInAppLandingPageDomains());
    }

    /**
     * Replaces the whole stored set; storing an empty set makes the getter return it empty,
     * because the default domains are used only while the key is absent, and a null set removes
     * the key.
     */
    public static void setUniversalInAppLandingDomains(Context context, Set<String> domains) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putStringSet(UNIVERSAL_IN_APP_LANDING_DOMAINS, domains);
        editor.apply();
    }

    /**
     * The context is used only for the null check; the read itself goes through
     * SharedToolkit.getApplicationContext(), on the same store named by PREF_NAME.
     */
    public static String getResetPasswordUrl(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(SharedToolkit.getApplicationContext()).getString(RESET_PASSWORD_URL, "");
    }

    /**
     * 0 for a null context or an unset key.
     */
    public static int getOptionalUpgradeViewsCountdown(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(OPT_UPGRADE_VIEWS_COUNTDOWN, 0);
    }

    public static void setOptionalUpgradeViewsCountdown(Context context, int countdown) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(OPT_UPGRADE_VIEWS_COUNTDOWN, countdown);
        editor.apply();
    }

    /**
     * A negative adjustment is added to the stored countdown, while zero or a positive one
     * replaces it. Example: stored 5 with -1 stores and returns 4; stored 5 with 3 stores and
     * returns 3; stored 0 with -1 gives -1, since nothing clamps the result.
     */
    public static int adjustOptionalUpgradeViewsCountdown(Context context, int adjustment) {
        int offset = getOptionalUpgradeViewsCountdown(context);
        if (adjustment < 0) {
            adjustment += offset;
        }
        setOptionalUpgradeViewsCountdown(context, adjustment);
        return adjustment;
    }

    /**
     * 0 when unset or without a context; setDefaultSettings also resets it to 0.
     */
    public static int getOptionalUpgradeViewsVersion(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(OPT_UPGRADE_VIEWS_VERSION, 0);
    }

    /**
     * Writes through getSharedPreferences(context).edit() instead of the editor helper; both reach
     * the store named by PREF_NAME.
     */
    public static void setOptionalUpgradeViewsVersion(Context context, int version) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(OPT_UPGRADE_VIEWS_VERSION, version);
        editor.apply();
    }

    /**
     * "" for a null context or an unset key; setDefaultSettings stores a resource string here.
     */
    public static String getOptionalUpgradeMessage(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(OPT_UPGRADE_MESSAGE, "");
    }

    public static void setOptionalUpgradeMessage(Context context, String message) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(OPT_UPGRADE_MESSAGE, message);
        editor.apply();

    }

    /**
     * Unset means true, but a null context gives false, so the same install can get different
     * answers depending on whether a context is at hand.
     */
    public static boolean isMediaScrapeEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(ENABLE_MEDIA_SCRAPE, true);
    }

    public static void setSmoochInitialized(Context context, boolean isInitialized) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SMOOCH_INITIALIZATION, isInitialized);
        editor.apply();
    }

    /**
     * False for a null context and until setSmoochInitialized stores true.
     */
    public static boolean isSmoochInitialized(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(SMOOCH_INITIALIZATION, false);
    }

    /**
     * Returns 50 when no size is stored; there is no null-context branch, so the context goes to
     * getSharedPreferences as it is.
     */
    public static int getMediaScrapeChunkSize(Context context) {
        return getSharedPreferences(context).getInt(MEDIA_SCRAPE_CHUNK_SIZE, DEFAULT_MEDIA_SCRAPE_CHUNK_SIZE);
    }

    /**
     * 0 for a null context or before the first count is stored.
     */
    public static int getNumberOfLaunches(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(NUMBER_OF_LAUNCHES, 0);
    }

    /**
     * Reads the current count and stores one more, e.g. 4 becomes 5; an absent key counts as 0, so
     * the first call stores 1.
     */
    public static void setNumberOfLaunches(Context context) {
        int launchesCount = getNumberOfLaunches(context) + 1;
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_OF_LAUNCHES, launchesCount);
        editor.apply();
    }

    /**
     * Whether the order list's swipe hint has been shown (false when unset or without a context).
     */
    public static boolean getUserEducatedAboutOrderSwipes(Context context) {
        // Returns the stored flag as it is; setUserEducatedAboutOrderSwipes is the only writer
        // here.
        return context != null && getSharedPreferences(context).getBoolean(USER_EDUCATED_ABOUT_ORDER_SWIPES, false);
    }

    public static void setUserEducatedAboutOrderSwipes(Context context, boolean isEducated) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(USER_EDUCATED_ABOUT_ORDER_SWIPES, isEducated);
        editor.apply();
    }

    /**
     * Whether the order list skips the discovery service's event images (false when unset or
     * without a context).
     */
    public static boolean isDiscoverApiImagesDisabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_DISCOVER_API_IMAGES, false);
    }

    /** Whether the user has been shown the drawer (false when unset or without a context). */
    public static boolean getUserEducatedAboutDrawer(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(USER_EDUCATED_ABOUT_DRAWER, false);
    }

    /**
     * Also reset to false by setDefaultSettings.
     */
    public static void setUserEducatedAboutDrawer(Context context, boolean isEducated) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_EDUCATED_ABOUT_DRAWER, isEducated);
        editor.apply();
    }

    /**
     * Overwrites the launch count with the given value instead of adding to it; setDefaultSettings
     * passes 0 to restart counting.
     */
    public static void setNumberOfLaunches(Context context, int radius) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_OF_LAUNCHES, radius);
        editor.apply();
    }

    /**
     * False for a null context or an unset key; setDefaultSettings stores false.
     */
    public static boolean overrideVenuePhoneNumbers(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(OVERRIDE_VENUE_PHONE_NUMBERS, false);
    }

    public static void setOverrideVenuePhoneNumbers(Context context, boolean override) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(OVERRIDE_VENUE_PHONE_NUMBERS, override);
        editor.apply();
    }

    /**
     * Reset to false by setDefaultSettings, so the permission prompt is counted as not shown after
     * defaults are applied.
     */
    public static boolean isMediaScrapePermissionShown(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(MEDIA_SCRAPE_PERMISSION_SHOWN, false);
    }

    public static void setMediaScrapePermissionShown(Context context, boolean permissionShow) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MEDIA_SCRAPE_PERMISSION_SHOWN, permissionShow);
        editor.apply();
    }

    public static void setDefaultBoundingBoxesLoaded(Context context, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(DEFAULT_BOUNDING_BOXES_LOADED, value);
        editor.apply();
    }

    public static String getAppServerPassword(Context context) {
        if (context == null) {
            return "";
        }
        // Returned exactly as stored; "" for a null context or an absent key.
        return getSharedPreferences(context).getString(APP_SERVER_PASSWORD, "");
    }

    public static String getAppServerUsername(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(APP_SERVER_USERNAME, "");
    }

    /**
     * Kept as the raw string setAppSettingsLastModified stored; "" when unset.
     */
    public static String getAppSettingsLastModified(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(APP_SETTINGS_LAST_MODIFIED, "");
    }

    public static void setAppSettingsLastModified(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(APP_SETTINGS_LAST_MODIFIED, value);
        editor.apply();
    }

    /**
     * -1 for a null context or when no latest version was stored.
     */
    public static int getLatestVersion(Context context) {
        if (context == null) {
            return -1;
        }
        return getSharedPreferences(context).getInt(APP_LATEST_VERSION_CODE, -1);
    }

    public static void setLatestVersion(Context context, int version) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(APP_LATEST_VERSION_CODE, version);
        editor.apply();
    }

    /**
     * -1 for a null context or when no minimum version was stored; the key string keeps its
     * spelling "APP_MINIMUN_VERSION_CODE".
     */
    public static int getMinimumVersion(Context context) {
        if (context == null) {
            return -1;
        }
        return getSharedPreferences(context).getInt(APP_MINIMUN_VERSION_CODE, -1);
    }

    public static void setMinimumVersion(Context context, int version) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(APP_MINIMUN_VERSION_CODE, version);
        editor.apply();
    }

    public static void setDefaultSettingLoaded(Context context, boolean loaded) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_APP_SETTINGS_DOWNLOADED, loaded);
        editor.apply();
    }

    /**
     * Reads the key both setDefaultSettingLoaded and setAppSettingsDownloaded write; false for a
     * null context or an unset key.
     */
    public static boolean isDefaultSettingLoaded(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(IS_APP_SETTINGS_DOWNLOADED, false);
    }

    /**
     * Needs a non-null context, since it calls context.getString for the upgrade message. Each
     * setter applies on its own, so these eight resets are separate writes rather than one atomic
     * change. IS_APP_SETTINGS_DOWNLOADED is not touched here.
     */
    public static void setDefaultSettings(Context context) {
        setMediaScrapePermissionShown(context, false);
        setNumberOfLaunches(context, 0);
        setUserEducatedAboutDrawer(context, false);
        setOptionalUpgradeViewsVersion(context, 0);
        setOptionalUpgradeViewsCountdown(context, 0);
        // The message comes from the string resources, resolved against the context's
        // configuration at the time of this call, so later language changes do not update the
        // stored text.
        setOptionalUpgradeMessage(context,
                context.getString(R.string.tm_update_available));
        setOverrideVenuePhoneNumbers(context, false);
        setDefaultBoundingBoxesLoaded(context, false);
    }

    /**
     * Separate from the countdown key: OPT_UPGRADE_VIEWS and OPT_UPGRADE_VIEWS_COUNTDOWN each hold
     * their own int, 0 when unset.
     */
    public static int getOptionalUpgradeViews(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(OPT_UPGRADE_VIEWS, 0);
    }

    public static void setOptionalUpgradeViews(Context context, int countdown) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(OPT_UPGRADE_VIEWS, countdown);
        editor.apply();
    }

    public static boolean getIsDisabledAppRatingDialog(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_APP_RATING_DIALOG, false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void setDisableAppRatingDialog(Context context, Boolean isDisabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(DISABLE_APP_RATING_DIALOG, isDisabled);
        editor.apply();
    }

    /**
     * Returns a boxed false without reading the store.
     */
    public static Boolean getDelayLoginOnFail(Context context) {
        return false;
    }

    /**
     * True when Google app indexing is turned off (a debug setting); false when unset.
     */
    public static boolean isDisableGoogleAppIndexingApi(Context context) {
        // False for a null context.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_GOOGLE_APP_INDEXING_API, false);
    }

    /**
     * True when the artist page must not show the set list card.
     */
    public static boolean isDisableSetListShowADP(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_SET_LIST_SHOW_ADP, false);
    }

    /**
     * True when the older wallet service is used for the member's saved cards (a debug setting);
     * false when unset.
     */
    public static boolean isDisableV2Wallet(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_V2_WALLET, false);
    }

    /**
     * Reads DISBALE_EXACT_TARGET, whose stored string is "DISABLE_EXACT_TARGET"; false when unset
     * or without a context.
     */
    public static boolean isDisableExactTarget(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISBALE_EXACT_TARGET, false);
    }

    private static final String DISABLE_SHOW_FEES_DISCLAIMER = "DISABLE_SHOW_FEES_DISCLAIMER";

    /**
     * True when the note on fees under the price pickers is hidden; false when unset.
     */
    public static boolean isDisableShowFeesDisclaimer(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_SHOW_FEES_DISCLAIMER, false);
    }

    private static final String DISABLE_TMX_SDK = "DISABLE_TMX_SDK";

    /**
     * True when the tickets SDK's screens are turned off (the app's own tickets screens are used);
     * false when unset.
     */
    public static boolean isTmxSdkDisabled(Context context) {
        // Only a stored true selects the app's own screens; a null context reads as false.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_TMX_SDK, false);
    }

    private static final String MUSIC_SCRAPE_CHECKBOX_CHECKED = "MUSIC_SCRAPE_CHECKBOX_CHECKED";
    private static final String STORAGE_PERMISSION_DENIED_COMPLETELY = "STORAGE_PERMISSION_DENIED_COMPLETELY";

    /**
     * Whether the user chose to look for favourites in the device's music; false when unset.
     */
    public static boolean isMusicScrapeCheckboxChecked(Context context) {
        // Returns false for a null context.
        return context != null && getSharedPreferences(context).getBoolean(MUSIC_SCRAPE_CHECKBOX_CHECKED, false);
    }

    public static void setMusicScrapeCheckboxChecked(Context context, boolean checked) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(MUSIC_SCRAPE_CHECKBOX_CHECKED, checked);
        editor.apply();
    }

    /**
     * True once the storage permission was refused with "don't ask again" (the system no longer
     * shows its dialog); false when unset.
     */
    public static boolean isStoragePermissionDeniedCompletely(Context context) {
        // A null context reads as false, the same as a permission never refused.
        return context != null && getSharedPreferences(context).getBoolean(STORAGE_PERMISSION_DENIED_COMPLETELY, false);
    }

    public static void setStoragePermissionDeniedCompletely(Context context, boolean denied) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(STORAGE_PERMISSION_DENIED_COMPLETELY, denied);
        editor.apply();
    }

    private static final String DISABLE_VERIFIED_FAN = "DISABLE_VERIFIED_FAN";

    /**
     * True when the verified fan pages are turned off; false when unset.
     */
    public static boolean isDisableVerifiedFan(Context context) {
        // False unless a true was stored under DISABLE_VERIFIED_FAN.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_VERIFIED_FAN, false);
    }

    /**
     * True when sign-in goes through the presence login (the remote flag of that name); false
     * when unset.
     */
    public static boolean isPresenceLoginEnabled(Context context) {
        // The key is TaplyticsUtil.PRESENCE_LOGIN_ENABLED, declared outside this class, so this
        // reads whatever that constant names in this store.
        return context != null && getSharedPreferences(context).getBoolean(com.dranotix.android.shared.util.TaplyticsUtil.PRESENCE_LOGIN_ENABLED, false);
    }

    private static final String DISABLE_NEARBY = "DISABLE_NEARBY";
    private static final String DEFAULT_DISCOVER_TAB_ORDER = "URSA_FORYOU,URSA_THISWEEK,NEARBY,UPCOMING";

    /**
     * True when the discover pager leaves out its Nearby tab; false when unset.
     */
    public static boolean isDisableNearby(Context context) {
        // False when the context is null or nothing was stored.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_NEARBY, false);
    }

    /**
     * The discover pager's tabs in their order, comma-separated (the remote value of that name);
     * For You, This Week, Nearby and Upcoming when unset.
     */
    public static String getDiscoverTabOrder(Context context) {
        // A stored empty string is returned as it is; the default order applies only for an absent
        // key or a null context.
        return context == null ? DEFAULT_DISCOVER_TAB_ORDER
                : getSharedPreferences(context).getString(com.dranotix.android.shared.util.TaplyticsUtil.DISCOVER_TAB_ORDER, DEFAULT_DISCOVER_TAB_ORDER);
    }

    public static boolean isTapOauthDisabled(Context context) {
        // False unless a true was stored; a null context gives false.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_TAP_OAUTH, false);
    }

    public static void setETUseHmacAsContactKey(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ET_USE_HMAC_AS_CONTACT_KEY, isEnabled);
        editor.apply();
    }

    public static boolean isETUseHmacAsContactKey(Context context) {
        // Unset means true, but a null context gives false.
        return context != null && getSharedPreferences(context).getBoolean(ET_USE_HMAC_AS_CONTACT_KEY, true);
    }

    /**
     * Tests the returned SharedPreferences for null instead of the context, so a null context
     * still goes through getSharedPreferences and its Crashlytics log first.
     */
    public static boolean isGDPREnabled(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean(KEY_ENABLE_GDPR, DEFAULT_ENABLE_GDPR);
    }

    /**
     * The argument is stored as it is under KEY_ENABLE_GDPR, and isGDPREnabled returns it
     * directly, so true stored here reads back as true.
     */
    public static void setGDPREnabled(Context context, boolean disableGDPR) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_ENABLE_GDPR, disableGDPR);
        editor.apply();
    }

    /**
     * Returns the stored KEY_ENABLE_MPARTICLE_PII value unchanged: true when unset, false for a
     * null context; setMParticlePIIEnabled writes the same key, so what one stores the other
     * returns.
     */
    public static boolean isMParticlePIIDisabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(KEY_ENABLE_MPARTICLE_PII, DEFAULT_ENABLE_MPARTICLE_PII);
    }

    public static void setMParticlePIIEnabled(Context context, boolean disablePII) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_ENABLE_MPARTICLE_PII, disablePII);
        editor.apply();
    }

    public static boolean isGDPRMParticleResetExecuted(Context context) {
        // False until setGDPRMParticleResetExecuted stores true, and false for a null context.
        return context != null && getSharedPreferences(context).getBoolean(KEY_GDPR_MPARTICLE_RESET, DEFAULT_GDPR_MPARTICLE_RESET);
    }

    public static void setGDPRMParticleResetExecuted(Context context, boolean executed) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_GDPR_MPARTICLE_RESET, executed);
        editor.apply();
    }

    public static void setShouldPassDiscoveryQueryParametersThrough(Context context,
                                                                    boolean shouldOverrideQueryParams) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_DISCO_DEEPLINK_PARAMS, shouldOverrideQueryParams);
        editor.apply();
    }

    /**
     * Unset means true, so parameters pass through by default; a null context gives false.
     */
    public static boolean shouldPassDiscoveryQueryParametersThrough(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(ENABLE_DISCO_DEEPLINK_PARAMS, true);
    }

    public static void setShouldPassEDPQueryParametersThrough(Context context,
                                                              boolean shouldOverrideQueryParams) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_EDP_DEEPLINK_PARAMS, shouldOverrideQueryParams);
        editor.apply();
    }

    /**
     * Same shape as the discovery flag: true when unset, false for a null context.
     */
    public static boolean shouldPassEDPQueryParametersThrough(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(ENABLE_EDP_DEEPLINK_PARAMS, true);
    }

    public static void setCcpEDPEnvCustomHostPath(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(CCP_EDP_ENV_CUSTOM_HOST_PATH, url);
        editor.apply();
    }

    /**
     * "" when unset or without a context; setCcpEDPEnvCustomHostPath stores the string unchecked.
     */
    public static String getCcpEdpEnvCustomHostPath(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(CCP_EDP_ENV_CUSTOM_HOST_PATH, "");
    }

    /**
     * "release" both for a null context and for an unset key.
     */
    public static String getICCPConfigType(Context context) {
        if (context == null) {
            return "release";
        }
        return getSharedPreferences(context).getString(ICCP_ENVIRONMENT_KEY, "release");
    }

    public static void setICCPConfigType(Context context, String envKey) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(ICCP_ENVIRONMENT_KEY, envKey);
        editor.apply();
    }

    /**
     * The two fallbacks differ: a null context gives "", an unset key gives "AUTO".
     */
    public static String getICCPDemandType(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(ICCP_DEMAND_KEY, "AUTO");
    }

    public static void setICCPDemandType(Context context, String envKey) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(ICCP_DEMAND_KEY, envKey);
        editor.apply();
    }

    /**
     * "" for a null context or when no demo host was stored.
     */
    public static String getICCPDemoHost(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(ICCP_DEMO_ENVIRONMENT_KEY, "");
    }

    public static void setICCPDemoHost(Context context, String demoHost) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(ICCP_DEMO_ENVIRONMENT_KEY, demoHost);
        editor.apply();
    }

    /**
     * True when unset, false for a null context.
     */
    public static boolean getIsDivolteEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(IS_DIVOLTE_ENABLED, true);
    }

    public static void setIsDivolteEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_DIVOLTE_ENABLED, enabled);
        editor.apply();
    }

    public static void setCcpDiscoEnvCustomHostPath(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(CCP_DISCO_ENV_CUSTOM_HOST_PATH, url);
        editor.apply();
    }

    public static String getCcpDiscoEnvCustomHostPath(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(CCP_DISCO_ENV_CUSTOM_HOST_PATH, "");
    }

    /**
     * True only with a context, with TmUtil.isEmpty holding for the stored encrypted member
     * password, and with ENABLE_AUTHENTICATIONSDK_LOGIN true or unset; a stored password turns it
     * off whatever the flag says.
     */
    public static boolean isAuthenticationLoginEnabled(Context context) {
        return context != null && TmUtil.isEmpty(MemberPreference.getEncryptedMemberPassword(context))
                && getSharedPreferences(context).getBoolean(ENABLE_AUTHENTICATIONSDK_LOGIN, true);
    }

    public static void setEnableDiscoFavorites(Context context, boolean enableFavorites) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_DISCO_FAVORITES, enableFavorites);
        editor.apply();
    }

    public static void setEnableLegacyFavoritesExportToTrackingAPI(Context context,
            boolean enable) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_LEGACY_FAVORITES_EXPORT_TO_TRACKING_API, enable);
        editor.apply();
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean getEnableLegacyFavoritesExportToTrackingAPI(Context context) {
        return context != null && getSharedPreferences(context)
                .getBoolean(ENABLE_LEGACY_FAVORITES_EXPORT_TO_TRACKING_API, false);
    }

    public static void setAuthenticationSDKMyEventsEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_ENABLE_AUTHENTICATIONSDK_MY_EVENTS, enabled);
        editor.apply();
    }

    /**
     * Unset reads as true; a null context gives false.
     */
    public static boolean isAuthenticationSDKMyEventsEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(KEY_ENABLE_AUTHENTICATIONSDK_MY_EVENTS, true);
    }

    public static void setLeakCanaryEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_CANARY_LEAK_ENABLED, enabled);
        editor.apply();
    }

    /**
     * Defaults to true when unset, false without a context.
     */
    public static boolean isLeakCanaryEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(KEY_CANARY_LEAK_ENABLED, true);
    }

    public static void setStrictModeEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_STRICT_MODE, enabled);
        editor.apply();
    }

    /**
     * Off unless a true was stored; a null context gives false.
     */
    public static boolean isStrictModeEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(KEY_STRICT_MODE, false);
    }

    public static void setEnvironment(Context context, String environment) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(KEY_ENVIRONMENT, environment);
        editor.apply();
    }

    /**
     * "PROD" both for a null context and when no environment was stored.
     */
    public static String getEnvironment(Context context) {
        if (context == null) {
            return "PROD";
        }
        return getSharedPreferences(context).getString(KEY_ENVIRONMENT, "PROD");
    }

    /**
     * False for a null context or until setNewOnboardingEnabled stores true.
     */
    public static boolean isNewOnboardingEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(NEW_ONBOARDING_ENABLED, false);
    }

    public static void setNewOnboardingEnabled(Context context,
            boolean isNewOnboardingEnabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(NEW_ONBOARDING_ENABLED, isNewOnboardingEnabled);
        editor.apply();
    }

    /**
     * 0 for a null context or when no timestamp was stored.
     */
    public static long getNewOnBoardingTimestamp(Context context) {
        if (context == null) {
            return 0L;
        }
        return getSharedPreferences(context).getLong(NEW_ONBOARDING_TIMESTAMP, 0L);
    }

    public static void setNewOnBoardingTimestamp(Context context, long lastKnownTimestamp) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(NEW_ONBOARDING_TIMESTAMP, lastKnownTimestamp);
        editor.apply();

    }

    /**
     * How many times the user acted on the location onboarding screen (chose or located a place).
     */
    public static void setLocationOnBoardingScreenActionCount(Context context, int count) {
        // Stored under LOCATION_ONBOARDING_SCREEN_ACTION_COUNT;
        // isNewInternationalOnBoardingCompleted reads
        // LOCATION_ONBOARDING_DISPLAY_ACTION_COUNT_INT, a different key, so this count does not
        // change its answer.
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(LOCATION_ONBOARDING_SCREEN_ACTION_COUNT, count);
        editor.apply();
    }

    /**
     * False for a null context or until completion is stored.
     */
    public static boolean isNewOnBoardingCompleted(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(NEW_ONBOARDING_COMPLETED, false);
    }

    public static void setNewOnBoardingCompleted(Context context,
            boolean isNewOnBoardingCompleted) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(NEW_ONBOARDING_COMPLETED, isNewOnBoardingCompleted);
        editor.apply();
    }

    /**
     * When nothing is stored, the answer is SharedToolkit.isInternationalBuild(); a null context
     * gives false.
     */
    public static boolean isNewInternationalOnBoardingEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(NEW_INTL_ONBOARDING_ENABLED,
                SharedToolkit.isInternationalBuild());
    }

    /**
     * True when the completion flag is stored true, or when the display action count is above
     * zero. Example: flag unset and count 1 gives true; flag false and count 0 gives false; a null
     * context gives false.
     */
    public static boolean isNewInternationalOnBoardingCompleted(Context context) {
        return  (context != null && getSharedPreferences(context).getBoolean(NEW_INTL_ONBOARDING_COMPLETED, false)) ||
                (context != null && getSharedPreferences(context).getInt(LOCATION_ONBOARDING_DISPLAY_ACTION_COUNT_INT, 0) > 0);
    }

    public static void setNewInternationalOnBoardingCompleted(Context context,
                                                  boolean isNewOnBoardingCompleted) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(NEW_INTL_ONBOARDING_COMPLETED, isNewOnBoardingCompleted);
        editor.apply();
    }

    /**
     * False when unset or without a context.
     */
    public static boolean isOnBoardingReset(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(ONBOARDING_RESET, false);
    }

    public static void setOnBoardingReset(Context context, boolean isOnBoardingReset) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ONBOARDING_RESET, isOnBoardingReset);
        editor.apply();

    }

    public static void setAppMonatateId(Context context, String appMonatateId) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(APP_MONETATE_ID, appMonatateId);
        editor.apply();
    }

    /**
     * The two fallbacks differ: a null context gives "" but an absent key gives null, so callers
     * must handle both.
     */
    public static String getAppMonatateId(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(APP_MONETATE_ID, null);
    }

    /**
     * Unset reads as true, meaning the calendar is off by default, while a null context gives
     * false, meaning not disabled.
     */
    public static boolean isEdpCalendarDisabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_EDP_CALENDAR, true);
    }

    public static void setDisableEdpCalendar(Context context, boolean isDisabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(DISABLE_EDP_CALENDAR, isDisabled);
        editor.apply();
    }

    /**
     * False until setFavoritesVisited stores true; a null context gives false.
     */
    public static boolean isFavoritesVisited(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(IS_FAVORITES_VISITED, false);
    }

    public static void setFavoritesVisited(Context context, boolean isFavoritesVisited) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_FAVORITES_VISITED, isFavoritesVisited);
        editor.apply();
    }

    public static boolean isDisableFavoritesCallout(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_FAVORITES_CALLOUT, false);
    }

    public static void setDisableFavoritesCallout(Context context, boolean isDisabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(DISABLE_FAVORITES_CALLOUT, isDisabled);
        editor.apply();
    }

    /**
     * True when unset, false for a null context.
     */
    public static boolean isCallToActionFavShow(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(CALL_TO_ACTION_FAV, true);
    }

    public static void setCallToActionFavShow(Context context, boolean favorites) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(CALL_TO_ACTION_FAV, favorites);
        editor.apply();
    }

    /**
     * The default is read from string resources on every call, even when a stored value exists; a
     * null context gives "".
     */
    public static String getICCPDiscoverySupportedUrls(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(ICCP_DISCOVERY_SUPPORTED_URLS,
                context.getString(R.string.iccp_discovery_supported_urls));
    }

    /**
     * Same as the discovery variant, with its own key and resource default.
     */
    public static String getICCPEventDetailsSupportedUrls(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(ICCP_EVENT_DETAILS_SUPPORTED_URLS,
                context.getString(R.string.iccp_event_details_supported_urls));
    }

    /**
     * Stored value first, otherwise the string resource; "" for a null context.
     */
    public static String getICCPCheckoutSupportedUrls(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(ICCP_CHECKOUT_SUPPORTED_URLS,
                context.getString(R.string.iccp_checkout_supported_urls));
    }

    /**
     * False when unset or without a context.
     */
    public static boolean isDebugInbox(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(
                INBOX_USE_DEBUG_DATA, false);
    }

    /**
     * A null Boolean is unboxed by putBoolean and throws a NullPointerException.
     */
    public static void setUseInboxDebugData(Context context, Boolean isDebug) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(INBOX_USE_DEBUG_DATA, isDebug);
        editor.apply();
    }

    public static boolean isChatPayloadToggle(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(
                SHOW_CHAT_PAYLOAD, false);
    }

    public static void setShowChatPayload(Context context, Boolean showChatPayload) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(SHOW_CHAT_PAYLOAD, showChatPayload);
        editor.apply();
    }

    public static void setPurchaseSDKEdpEnabled(Context context, Boolean enable) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(PURCHASE_SDK_EDP_ENABLED, enable);
        editor.apply();
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean isPrePurchaseSDKEdpEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(
                PREPURCHASE_SDK_EDP_ENABLED, false);
    }

    public static void setPrePurchaseSDKEdpEnabled(Context context, Boolean enable) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(PREPURCHASE_SDK_EDP_ENABLED, enable);
        editor.apply();
    }

    /**
     * False unless true was stored; a null context gives false.
     */
    public static boolean loadAWSSettingsEveryLaunch(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(
                LOAD_AWS_SETTINGS_EVERY_LAUNCH, false);
    }

    public static void setLoadAWSSettingsEveryLaunch(Context context, Boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(LOAD_AWS_SETTINGS_EVERY_LAUNCH, enabled);
        editor.apply();
    }

    /**
     * "" for a null context, PROD_SETTINGS when nothing was stored.
     */
    public static String getAwsSettings(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(AWS_SETTINGS, PROD_SETTINGS);
    }

    public static void setAwsSettings(Context context, String AwsSettings) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(AWS_SETTINGS, AwsSettings);
        editor.apply();
    }

    /**
     * Same fallbacks as getAwsSettings, but read from CURRENT_AWS_SETTINGS, a separate key.
     */
    public static String getCurrentAwsSettings(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(CURRENT_AWS_SETTINGS, PROD_SETTINGS);
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean isShowInboxSignInOverlay(Context context) {
        return context != null && getSharedPreferences(context)
                .getBoolean(INBOX_SIGNIN_OVERLAY, false);
    }

    public static void setShowInboxSignInOverlay(Context context, boolean showOverlay) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(INBOX_SIGNIN_OVERLAY, showOverlay);
        editor.apply();
    }

    public static void setUseEDPCustomUrlParams(Context context, Boolean use) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_USING_EDP_CUSTOM_URL_PARAMS, use);
        editor.apply();
    }

    /**
     * False when unset or without a context; the parameters themselves are in
     * EDP_CUSTOM_URL_PARAMS.
     */
    public static boolean isEDPCustomUrlParams(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(IS_USING_EDP_CUSTOM_URL_PARAMS, false);
    }

    public static void setEDPCustomUrlParams(Context context, String edp) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(EDP_CUSTOM_URL_PARAMS, edp);
        editor.apply();
    }

    /**
     * "" for a null context or an unset key, returned unparsed.
     */
    public static String getEDPCustomUrlParams(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(EDP_CUSTOM_URL_PARAMS, "");
    }

    public static void setUseDiscoCustomUrlParams(Context context, Boolean use) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_USING_DISCO_CUSTOM_URL_PARAMS, use);
        editor.apply();
    }

    /**
     * False when unset; the parameter string lives under DISCO_CUSTOM_URL_PARAMS.
     */
    public static boolean isDiscoCustomUrlParams(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(IS_USING_DISCO_CUSTOM_URL_PARAMS, false);
    }

    public static void setDiscoCustomUrlParams(Context context, String disco) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(DISCO_CUSTOM_URL_PARAMS, disco);
        editor.apply();
    }

    /**
     * False for a null context or an unset key; no setter for it appears here.
     */
    public static boolean isRemoveEdpWww1(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(REMOVE_CCP_EDP_WWW1, false);
    }

    /**
     * 0 for a null context or an unset key.
     */
    public static int getGraphQLEndPoint(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(GRAPHQL_ENDPOINT, 0);
    }

    /**
     * Leaves GRAPHQL_ENDPOINT_CHANGED as it is; that flag has its own setter.
     */
    public static void setGraphQLEndpoint(Context context, int endpoint) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(GRAPHQL_ENDPOINT, endpoint);
        editor.apply();
    }

    public static boolean isGraphQLEndPointChanged(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(GRAPHQL_ENDPOINT_CHANGED, false);
    }

    public static void setIsGraphQLEndPointChanged(Context context, boolean endpointChanged) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(GRAPHQL_ENDPOINT_CHANGED, endpointChanged);
        editor.apply();
    }

    /**
     * In a non-debuggable build this is false without reading the store; in a debuggable one the
     * context is passed to getSharedPreferences without a null check.
     */
    public static boolean isICCPMyEventsForced(Context context) {
        return SharedToolkit.isDebuggable() && getSharedPreferences(context).getBoolean(KEY_ICCP_MY_EVENTS_FORCED,
                DEFAULT_ICCP_MY_EVENTS_FORCED);
    }

    public static void setICCPMyEventsForced(Context context, boolean ICCPMyEventsForced) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_ICCP_MY_EVENTS_FORCED, ICCPMyEventsForced);
        editor.apply();
    }

    public static boolean getDoNotSell(Context context) {
        // False for a null context or an unset key.
        return context != null && getSharedPreferences(context).getBoolean(
                TM_CCPA_DO_NOT_SELL, false);
    }

    /**
     * True when features under a gradual rollout (RolloutManager) were unlocked by hand on this
     * device.
     */
    public static boolean isFeatureManuallyUnlocked(Context context) {
        // Reads MANUAL_UNLOCK_CHAT; false when unset or without a context.
        return context != null && getSharedPreferences(context).getBoolean(MANUAL_UNLOCK_CHAT, false);
    }

    public static void setDoNotSell(Context context, boolean doNotSell) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(TM_CCPA_DO_NOT_SELL, doNotSell);
        editor.apply();
    }

    /**
     * True only when the stored flag is true and DeviceInfoUtil.isSpanish() is false, so a Spanish
     * device never gets it whatever is stored.
     */
    public static boolean isLorroviaFeedbackEnabled(Context context) {
        return context != null && getSharedPreferences(context)
                .getBoolean(ENABLE_LORROVIA_FEEDBACK, false) && !DeviceInfoUtil.isSpanish();
    }

    public static void setLorroviaFeedbackEnabled(Context context, boolean lorroviaEnabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_LORROVIA_FEEDBACK, lorroviaEnabled);
        editor.apply();
    }

    public static boolean isWalletICCPEnabled(Context context) {
        // False for a null context or an unset key.
        return context != null && getSharedPreferences(context).getBoolean(ENABLE_WALLET_FOR_ICCP, false);
    }

    public static void setWalletICCPEnabled(Context context, boolean walletEnabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_WALLET_FOR_ICCP, walletEnabled);
        editor.apply();
    }

    public static boolean isOneTrustEnabled(Context context) {
        // False unless true was stored; a null context gives false.
        return context != null && getSharedPreferences(context).getBoolean(ENABLE_ONE_TRUST, false);
    }

    public static void setOneTrustEnabled(Context context, boolean oneTrustEnabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_ONE_TRUST, oneTrustEnabled);
        editor.apply();
    }

    public static boolean isOneTrustUseGeoIP(Context context) {
        // False when unset or without a context.
        return context != null && getSharedPreferences(context).getBoolean(ENABLE_ONE_TRUST_USE_GEO_IP, false);
    }

    public static void setOneTrustUseGeoIP(Context context, boolean useGeoIP) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(ENABLE_ONE_TRUST_USE_GEO_IP, useGeoIP);
        editor.apply();
    }

    public static boolean isLormelixOneTrustConsentGranted(Context context) {
        // False for a null context or until consent is stored.
        return context != null && getSharedPreferences(context).getBoolean(LORMELIX_ONE_TRUST_CONSENT, false);
    }

    public static void setLormelixOneTrustConsent(Context context, boolean granted) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(LORMELIX_ONE_TRUST_CONSENT, granted);
        editor.apply();
    }

    /**
     * "" for a null context or an absent key.
     */
    public static String getCachedLormelixApiKey(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(LORMELIX_API_KEY_CACHE, "");
    }

    /**
     * A null context or a null key returns without writing, so a stored key is kept rather than
     * removed.
     */
    public static void setCachedLormelixApiKey(Context context, String apiKey) {
        if (context == null || apiKey == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(LORMELIX_API_KEY_CACHE, apiKey);
        editor.apply();
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean getCachedLormelixEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(LORMELIX_ENABLED_CACHE, false);
    }

    /**
     * A null context returns without writing.
     */
    public static void setCachedLormelixEnabled(Context context, boolean enabled) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(LORMELIX_ENABLED_CACHE, enabled);
        editor.apply();
    }

    /**
     * True when the stored flag is true or the rollout percentage under "AMELIA_CHAT_PERCENTAGE"
     * is exactly 100. Example: flag false and 99 gives false; flag false and 100 gives true. With
     * a null context the percentage is 0 and the flag is skipped, so the result is false.
     */
    public static boolean isAmeliaChatEnabled(Context context) {
        int ameliaChatRollOutPercentage =
                getFeatureRollOutPercentage(context, "AMELIA_CHAT_PERCENTAGE");
        return (context != null && getSharedPreferences(context).getBoolean(AMELIA_CHAT_ENABLED, false))
                || ameliaChatRollOutPercentage == 100;
    }

    public static void setAmeliaChatEnabled(Context context, boolean ameliaChatEnabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(AMELIA_CHAT_ENABLED, ameliaChatEnabled);
        editor.apply();
    }

    /**
     * "" for a null context or an unset key.
     */
    public static String getOneTrustConsentVersion(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(ONE_TRUST_VERSION, "");
    }

    public static void setOneTrustConsentVersion(Context context, String oneTrustVersion) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(ONE_TRUST_VERSION, oneTrustVersion);
        editor.apply();
    }

    /**
     * A null context gives "" while an absent key gives null.
     */
    public static String getLorroviaContactFormId(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(LORROVIA_CONTACT_FORM_ID, null);
    }

    public static void setLorroviaContactFormId(Context context, String oneTrustVersion) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(LORROVIA_CONTACT_FORM_ID, oneTrustVersion);
        editor.apply();
    }

    /**
     * Five independent int keys follow, one per service area; each getter returns 0 for a null
     * context or an unset key.
     */
    public static void setAuthenticationEnvironmentValue(Context context, int envValue) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(AUTHENTICATION_ENVIRONMENT, envValue);
        editor.apply();
    }

    public static void setTicketsEnvironmentValue(Context context, int envValue) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(TICKETS_ENVIRONMENT, envValue);
        editor.apply();
    }

    public static void setPurchaseEnvironmentValue(Context context, int envValue) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(PURCHASE_ENVIRONMENT, envValue);
        editor.apply();
    }

    public static void setPrePurchaseEnvironmentValue(Context context, int envValue) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(PREPURCHASE_ENVIRONMENT, envValue);
        editor.apply();
    }

    public static void setAmeliaEnvironmentValue(Context context, int envValue) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(AMELIA_ENVIRONMENT, envValue);
        editor.apply();
    }

    public static int getAuthenticationEnvironmentValue(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(AUTHENTICATION_ENVIRONMENT, 0);
    }

    public static int getTicketsEnvironmentValue(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(TICKETS_ENVIRONMENT, 0);
    }

    public static int getPrePurchaseEnvironmentValue(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(PREPURCHASE_ENVIRONMENT, 0);
    }

    public static int getPurchaseEnvironmentValue(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(PURCHASE_ENVIRONMENT, 0);
    }

    public static int getAmeliaEnvironmentValue(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(AMELIA_ENVIRONMENT, 0);
    }

    /**
     * Stores the time as a long, unchanged.
     */
    public static void setLastColdLaunchAnimationTime(Context context, long lastColdLaunchAnimationTime) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putLong(COLD_LAUNCH_ANIMATION_TIME, lastColdLaunchAnimationTime);
        editor.apply();
    }

    /**
     * 0 for a null context or when no time was stored.
     */
    public static long getLastColdLaunchAnimationTime(Context context) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getLong(COLD_LAUNCH_ANIMATION_TIME, 0);
    }

    /**
     * False when unset or without a context.
     */
    public static boolean isInboxForced(Context context) {
        return context != null
                && getSharedPreferences(context).getBoolean(KEY_INBOX_FORCED, DEFAULT_INBOX_FORCED);
    }

    public static void setInboxForced(Context context, boolean inboxForced) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_INBOX_FORCED, inboxForced);
        editor.apply();
    }

    /**
     * Tri-state: null when the key was never written or was cleared, otherwise the stored Boolean.
     * The store is opened before the context is checked, so a null context reaches
     * getSharedPreferences first.
     */
    public static Boolean isOpenSettingsAllowed(Context context) {
        Boolean r = null;
        if (getSharedPreferences(context).contains(IS_OPEN_SETTING_ALLOWED)) {
            r = context != null
                    && getSharedPreferences(context).getBoolean(IS_OPEN_SETTING_ALLOWED, false);
        }
        return r;
    }

    public static void setIsOpenSettingsAllowed(Context context, boolean isAllowed) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_OPEN_SETTING_ALLOWED, isAllowed);
        editor.apply();
    }

    /**
     * Removes the key, returning isOpenSettingsAllowed to null rather than to false.
     */
    public static void clearIsOpenSettingsAllowed(Context context) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.remove(IS_OPEN_SETTING_ALLOWED);
        editor.apply();
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean shouldUpdateHomeSkeletonAnimation(Context context) {
        return context != null
                && getSharedPreferences(context).getBoolean(SHOULD_UPDATE_HOME_SKELETON_ANIMATION, false);
    }

    public static void setShouldUpdateHomeSkeletonAnimation(Context context, boolean isShouldUpdateHomeSkeletonAnimation) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(SHOULD_UPDATE_HOME_SKELETON_ANIMATION, isShouldUpdateHomeSkeletonAnimation);
        editor.apply();
    }

    /**
     * False for a null context, a null store, or an unset key; DEFAULT_SHOW_WEB_VIEW_ERRORS is
     * false.
     */
    public static boolean isShowWebViewErrors(Context context) {
        return context != null && getSharedPreferences(context) != null
                && context != null
                && getSharedPreferences(context)
                .getBoolean(KEY_SHOW_WEB_VIEW_ERRORS, DEFAULT_SHOW_WEB_VIEW_ERRORS);
    }

    public static void setShowWebViewErrors(Context context, boolean isShowWebViewErrors) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_SHOW_WEB_VIEW_ERRORS, isShowWebViewErrors);
        editor.apply();
    }

    /**
     * 0 for a null context or an unset key.
     */
    public static int getCountForInboxFavoritesMessage(Context ctx) {
        if (ctx == null) {
            return 0;
        }
        return getSharedPreferences(ctx).getInt(COUNT_FOR_INBOX_FAVORITES_MESSAGE, 0);
    }

    public static void setCountForInboxFavoritesMessage(Context ctx, int newCount) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(ctx);
        editor.putInt(COUNT_FOR_INBOX_FAVORITES_MESSAGE, newCount);
        editor.apply();
    }

    /**
     * Returns the stored long rather than a boolean; 0 for a null context or an unset key.
     */
    public static long isFavoritesInboxMessageExpired(Context ctx) {
        if (ctx == null) {
            return 0;
        }
        return getSharedPreferences(ctx).getLong(FAVORITES_INBOX_MESSAGE_EXPIRED, 0);
    }

    public static void setFavoritesInboxMessageExpired(Context ctx, long isMessageExpired) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(ctx);
        editor.putLong(FAVORITES_INBOX_MESSAGE_EXPIRED, isMessageExpired);
        editor.apply();
    }

    /**
     * False when unset or without a context.
     */
    public static boolean isFavoritesInboxMessageDeleted(Context ctx) {
        return ctx != null && getSharedPreferences(ctx).getBoolean(FAVORITES_INBOX_MESSAGE_DELETED, false);
    }

    public static void setDeleteFavoritesInboxMessage(Context ctx, boolean isMessageDeleted) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(ctx);
        editor.putBoolean(FAVORITES_INBOX_MESSAGE_DELETED, isMessageDeleted);
        editor.apply();
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean isFavoritesInboxMessageRead(Context ctx) {
        return ctx != null && getSharedPreferences(ctx)
                .getBoolean(FAVORITES_INBOX_MESSAGE_READ, false);
    }

    public static void setFavoritesInboxMessageRead(Context ctx, boolean isMessageRead) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(ctx);
        editor.putBoolean(FAVORITES_INBOX_MESSAGE_READ, isMessageRead);
        editor.apply();
    }

    /**
     * True when unset, false for a null context.
     */
    public static boolean isSellEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(IS_SELL_ENABLED, true);
    }

    public static void setEnableSell(Context context, boolean isEnabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(IS_SELL_ENABLED, isEnabled);
        editor.apply();
    }

    /**
     * 5 for a null context and for an unset key.
     */
    public static int getMaxFanSellerOrders(Context context) {
        if (context == null) {
            return 5;
        }
        return getSharedPreferences(context).getInt(MAX_FAN_SELLER_ORDERS, 5);
    }

    public static void setMaxFanSellerOrders(Context context, int maxFanSellerOrders) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(MAX_FAN_SELLER_ORDERS, maxFanSellerOrders);
        editor.apply();
    }

    public static void setFeatureManuallyUnlocked(Context context, boolean manualUnlockChat) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(MANUAL_UNLOCK_CHAT, manualUnlockChat);
        editor.apply();
    }

    /**
     * The feature name is the key itself, so it shares the store's namespace; a name equal to a
     * constant key here would overwrite that entry.
     */
    public static void setNewFeatureInteracted(Context context, String featureName) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(featureName, true);
        editor.apply();
    }

    /**
     * The key is SUNSHINE_INTEGRATION_ID followed by integrationIdRam, e.g. "X" gives
     * "SUNSHINE_INTEGRATION_IDX"; a null integrationIdRam gives "SUNSHINE_INTEGRATION_IDnull"
     * through string concatenation.
     */
    public static void setSunshineIntegrationId(Context context, String integrationId,
                                                String integrationIdRam) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(SUNSHINE_INTEGRATION_ID + integrationIdRam, integrationId);
        editor.apply();
    }

    /**
     * Localized read with fallback, like the terms and privacy getters: the FAQ_URL key plus the
     * languageCode suffix first, then the base FAQ_URL when that is "".
     */
    public static String getFaqUrl(Context context) {
        String languageCode = getKey(UrlType.FAQ_URL);
        if (context == null) {
            return "";
        }
        String localizedUrl = getSharedPreferences(context).getString(languageCode, "");
        return localizedUrl.isEmpty() ? getSharedPreferences(context).getString(FAQ_URL, "") : localizedUrl;
    }

    /**
     * As with getResetPasswordUrl, the context only gates the null check and the read goes through
     * SharedToolkit.getApplicationContext().
     */
    public static String getFanWalletPath(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(SharedToolkit.getApplicationContext()).getString(FAN_WALLET_PATH, "");
    }

    /**
     * The base FAQ link used whenever the localized one is empty or absent.
     */
    public static void setFaqUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL, url);
        editor.apply();
    }

    public static void setFanWalletPath(Context context, String path) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAN_WALLET_PATH, path);
        editor.apply();
    }

    /**
     * Read only when the language contains "DE" and not "FR".
     */
    public static void setFaqUrlDe(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_DE, url);
        editor.apply();
    }

    public static void setFaqUrlNl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_NL, url);
        editor.apply();
    }

    public static void setFaqUrlFr(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_FR, url);
        editor.apply();
    }

    public static void setFaqUrlIt(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_IT, url);
        editor.apply();
    }

    public static void setFaqUrlCs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_CS, url);
        editor.apply();
    }

    public static void setFaqUrlDa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_DA, url);
        editor.apply();
    }

    /**
     * Read for a language containing "ES" but not "CA", and only if FR through DA did not match
     * first.
     */
    public static void setFaqUrlEs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_ES, url);
        editor.apply();
    }

    /**
     * Shared by languages with both "ES" and "CA", and by those with "CA" alone.
     */
    public static void setFaqUrlCa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_CA, url);
        editor.apply();
    }

    public static void setFaqUrlFi(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_FI, url);
        editor.apply();
    }

    public static void setFaqUrlSv(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_SV, url);
        editor.apply();
    }

    public static void setFaqUrlNo(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_NO, url);
        editor.apply();
    }

    public static void setFaqUrlPl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(FAQ_URL_PL, url);
        editor.apply();
    }

    /**
     * "" for a null context or an unset key.
     */
    public static String getSmartHelpFlow(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(SMART_HELP_URL, "");
    }

    public static void setSmartHelpFlow(Context context, String sunshineHelpFlow) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(SMART_HELP_URL, sunshineHelpFlow);
        editor.apply();
    }

    /**
     * Same resolution as the other localized getters: the suffixed MISSING_ORDER_URL key first,
     * then the base key when that value is "".
     */
    public static String getMissingOrderUrl(Context context) {
        String languageCode = getKey(UrlType.MISSING_ORDER_URL);
        if (context == null) {
            return "";
        }
        String localizedUrl = getSharedPreferences(context).getString(languageCode, "");
        return localizedUrl.isEmpty() ? getSharedPreferences(context).getString(MISSING_ORDER_URL, "") : localizedUrl;
    }

    /**
     * The base link every language falls back to; a null url removes it.
     */
    public static void setMissingOrderUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL, url);
        editor.apply();
    }

    public static void setMissingOrderUrlDe(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_DE, url);
        editor.apply();
    }

    public static void setMissingOrderUrlNl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_NL, url);
        editor.apply();
    }

    public static void setMissingOrderUrlFr(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_FR, url);
        editor.apply();
    }

    public static void setMissingOrderUrlIt(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_IT, url);
        editor.apply();
    }

    public static void setMissingOrderUrlCs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_CS, url);
        editor.apply();
    }

    public static void setMissingOrderUrlDa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_DA, url);
        editor.apply();
    }

    public static void setMissingOrderUrlEs(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_ES, url);
        editor.apply();
    }

    public static void setMissingOrderUrlCa(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_CA, url);
        editor.apply();
    }

    public static void setMissingOrderUrlFi(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_FI, url);
        editor.apply();
    }

    public static void setMissingOrderUrlSv(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_SV, url);
        editor.apply();
    }

    public static void setMissingOrderUrlNo(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_NO, url);
        editor.apply();
    }

    public static void setMissingOrderUrlPl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(MISSING_ORDER_URL_PL, url);
        editor.apply();
    }

    /**
     * Joins a base key and the suffix from languageCode(), e.g. FAQ_URL with "_IT" gives
     * "FAQ_URL_IT", the key setFaqUrlIt writes. An empty suffix makes the result the base key.
     */
    private static String getKey(UrlType type) {
        String languageCode = languageCode();
        switch (type) {
            case TERMS_URL:
                return TERM_OF_USES_URL + languageCode;
            case MISSING_ORDER_URL:
                return MISSING_ORDER_URL + languageCode;
            case PRIVACY_URL:
                return PRIVACY_POLICY_URL + languageCode;
            case FAQ_URL:
                return FAQ_URL + languageCode;
        }
        // Reached only for UrlType values not listed in the switch.
        return "";
    }

    /**
     * Upper-cases the current language for the current market domain and tests substrings in a
     * fixed order, so the first match wins. Example: "fr-ca" becomes "FR-CA" and returns "_FR";
     * "es-ca" becomes "ES-CA" and returns "_CA"; "en" matches nothing and returns "".
     */
    private static String languageCode() {
        String language =
                LocaleUtils.INSTANCE.getCurrentLanguage(UtilsKt.getCurrentMarketDomain()).toUpperCase();
        if (language.contains("FR")) {
            return "_FR";
        } else if (language.contains("DE")) {
            return "_DE";
        } else if (language.contains("NL")) {
            return "_NL";
        } else if (language.contains("IT")) {
            return "_IT";
        } else if (language.contains("CS")) {
            return "_CS";
        } else if (language.contains("DA")) {
            return "_DA";
        } else if (language.contains("ES")) {
            // Within the ES branch, "CA" takes precedence, so a language containing both is sent
            // to the CA keys.
            if (language.contains("CA")) {
                return "_CA";
            } else {
                return "_ES";
            }
        } else if (language.contains("CA")) {
            return "_CA";
        } else if (language.contains("FI")) {
            return "_FI";
        } else if (language.contains("SV")) {
            return "_SV";
        } else if (language.contains("NO")) {
            return "_NO";
        } else if (language.contains("PL")) {
            return "_PL";
        }
        return "";
    }

    /**
     * The caller supplies the key, so any stored int can be read; 0 for a null context or an unset
     * key. On Android, getInt throws a ClassCastException if the key holds a non-int value.
     */
    public static int getFeatureRollOutPercentage(Context context, String key) {
        if (context == null) {
            return 0;
        }

        return getSharedPreferences(context)
                .getInt(key, 0);
    }

    /**
     * The key is chosen by the caller and shares the store's namespace with every constant key.
     */
    public static void setFeatureRollOutPercentage(Context context, String key, int percentage) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(key, percentage);
        editor.apply();
    }

    /**
     * The resource string is the fallback when RESALE_FAQ_URL is unset; it is resolved on each
     * call.
     */
    public static String getFanSellerFAQUrl(Context context) {
        if (context == null) {
            return "";
        }
        String url = context.getString(R.string.resale_faq_url);
        return getSharedPreferences(context).getString(RESALE_FAQ_URL, url);
    }

    public static void setFanSellerFAQUrl(Context context, String termsAndPolicyUrl) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(RESALE_FAQ_URL, termsAndPolicyUrl);
        editor.apply();
    }

    /**
     * "" for a null context or an unset key, with no resource fallback unlike the resale FAQ link.
     */
    public static String getFanSellerTermsUrl(Context context) {
        if (context == null) {
            return "";
        }
        return getSharedPreferences(context).getString(RESALE_TERMS_URL, "");
    }

    public static void setFanSellerTermsUrl(Context context, String termsAndPolicyUrl) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(RESALE_TERMS_URL, termsAndPolicyUrl);
        editor.apply();
    }

    /**
     * The delete-account link from the store, or the string resource when unset; "" for a null
     * context.
     */
    public static String getDeleteAccountUrl(Context context) {
        if (context == null) {
            return "";
        }
        String url = context.getString(R.string.delete_account_url);
        return getSharedPreferences(context).getString(DELETE_ACCOUNT_URL, url);
    }

    /**
     * A null or blank url is ignored, e.g. "  " trims to "" and nothing is written, so the
     * previous value, or the resource default, stays in effect.
     */
    public static void setDeleteAccountUrl(Context context, String deleteAccountUrl) {
        if (deleteAccountUrl == null || deleteAccountUrl.trim().equals("")) {
            return;
        }

        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(DELETE_ACCOUNT_URL, deleteAccountUrl);
        editor.apply();
    }

    /**
     * The stored parameter, or the default_language string resource when unset; "" for a null
     * context.
     */
    public static String getLanguageParameter(Context context) {
        if (context == null) {
            return "";
        }
        String url = context.getString(R.string.default_language);
        return getSharedPreferences(context).getString(URL_LANGUAGE_PARAM, url);
    }

    public static void setModernAccountsLoginEnabled(Context context, boolean loginEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MODERN_ACCOUNTS_ENABLED, loginEnabled);
        editor.apply();
    }

    /**
     * The step name is the key itself; false for a null context or an unset key, boxed to Boolean.
     */
    public static Boolean getSkippedStep(Context context, String stepName) {
        return  context != null &&
                getSharedPreferences(context).getBoolean(stepName, false);
    }

    /**
     * The step name is used as the key, and a null Boolean throws a NullPointerException when
     * unboxed by putBoolean.
     */
    public static void setSkippedStep(Context context, String stepName, Boolean skipped) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(stepName, skipped);
        editor.apply();
    }

    /**
     * False for a null context or until setAppInitialized stores true.
     */
    public static boolean isAppInitialized(Context context) {
        return context != null && getSharedPreferences(context)
                .getBoolean(APP_IS_INITIALIZED, false);
    }

    /**
     * Stores the given flag under APP_IS_INITIALIZED.
     */
    public static void setAppInitialized(Context context, boolean loginEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(APP_IS_INITIALIZED, loginEnabled);
        editor.apply();
    }

    /**
     * False when unset or without a context.
     */
    public static boolean isForYouEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(FOR_YOU_ENABLED, false);
    }

    public static void setForYouEnabled(Context context, boolean isForYouEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FOR_YOU_ENABLED, isForYouEnabled);
        editor.apply();
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean isNativeOnboardingEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(NATIVE_ONBOARDING_ENABLED, false);
    }

    public static void setNativeOnboardingEnabled(Context context, boolean isNativeOnboardingEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(NATIVE_ONBOARDING_ENABLED, isNativeOnboardingEnabled);
        editor.apply();
    }

    public static void setCountryTutorialEnabled(Context context, boolean isTutorialEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(COUNTRY_SWITCHER_TUTORIAL_ENABLED, isTutorialEnabled);
        editor.apply();
    }

    /**
     * The caller passes the key, such as NZ_HIDE_SELECTOR or AU_HIDE_SELECTOR; false when unset or
     * without a context.
     */
    public static boolean isCountrySelectorHidden(Context context, String keyValue) {
        return  context != null && getSharedPreferences(context)
                .getBoolean(keyValue, false);
    }

    public static void setHomeExploreEnabled(Context context, boolean isExploreEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ENABLE_HOME_EXPLORE, isExploreEnabled);
        editor.apply();
    }

    /**
     * False for a null context or an unset key.
     */
    public static boolean isHomeExploreEnabled(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(ENABLE_HOME_EXPLORE, false);
    }
    /**
     * Writes under the key the caller supplies, so the same keyValue must be passed to
     * isCountrySelectorHidden to read it back.
     */
    public static void setHideCountrySelector(Context context, String keyValue, boolean isHideCountrySelector){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(keyValue, isHideCountrySelector);
        editor.apply();
    }

    public static void setCountrySelectorEnabledForInbox(Context context, boolean isEnabled) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(COUNTRY_SELECTOR_ENABLED_FOR_INBOX, isEnabled);
        editor.apply();
    }

    /**
     * Reads UserPreference's store, not this one; null for a null context or an absent key, and
     * the string is returned unparsed.
     */
    public static String getAmeliaCountryUnreadCountJson(Context context) {
        if (context == null) return null;
        return UserPreference.getSharedPreferences(context)
                .getString(AMELIA_COUNTRY_UNREAD_COUNT_JSON, null);
    }

    /**
     * commit() writes synchronously on the calling thread and returns a success flag, which is
     * ignored here; a null jsonString removes the key.
     */
    public static void setAmeliaCountryUnreadCountJson(Context context, String jsonString) {
        UserPreference.getSharedPreferencesEditor(context).putString(AMELIA_COUNTRY_UNREAD_COUNT_JSON,
                jsonString).commit();
    }

    /**
     * Also in UserPreference's store; null for a null context or an absent key.
     */
    public static String getAmeliaCountryEncodedOrderIdJson(Context context) {
        if (context == null) return null;
        return UserPreference.getSharedPreferences(context)
                .getString(AMELIA_COUNTRY_ENCODED_ORDER_ID_JSON, null);
    }

    /**
     * Written synchronously with commit(), like the unread-count JSON.
     */
    public static void setAmeliaCountryEncodedOrderIdJson(Context context, String jsonString) {
        UserPreference.getSharedPreferencesEditor(context).putString(AMELIA_COUNTRY_ENCODED_ORDER_ID_JSON,
                jsonString).commit();
    }

    /**
     * Serializes the list to a JSON array string, e.g. ["UK", "IE"] becomes '["UK","IE"]', which
     * getList parses back.
     */
    public static void setDisabledMarkets(Context context, List<String> list) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        JSONArray jsonArray = new JSONArray(list);
        editor.putString(KEY_DISABLED_MARKETS, jsonArray.toString());
        editor.apply();
    }

    /**
     * Gson turns the map into a JSON object string; the whole map replaces the previous one, so a
     * domain left out reads as false afterwards.
     */
    public static void setLegalLinksPopupEnabled(Context context, Map<String, Boolean> enabledMap) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        String json = new com.google.gson.Gson().toJson(enabledMap);
        editor.putString(KEY_LEGAL_LINKS_POPUP_ENABLED, json);
        editor.apply();
    }

    public static boolean isLegalLinksPopupEnabled(Context context, String domain) {
        if (context == null) return false;
        try {
            // An absent key reads as "{}", an empty map, so every domain then gives false.
            String json = Objects.requireNonNull(getSharedPreferences(context)).getString(KEY_LEGAL_LINKS_POPUP_ENABLED, "{}");
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type type = new com.google.gson.reflect.TypeToken<Map<String, Boolean>>(){}.getType();
            Map<String, Boolean> map = gson.fromJson(json, type);
            // Boolean.TRUE.equals gives false for an absent domain or a null value, so only an
            // explicit true enables the popup.
            return Boolean.TRUE.equals(map.getOrDefault(domain, false));
        } catch (com.google.gson.JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * The whole map replaces the stored one; a domain left out of it reads as null afterwards.
     */
    public static void setLegalLinksData(Context context, Map<String, String> dataMap) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        String json = new com.google.gson.Gson().toJson(dataMap);
        editor.putString(KEY_LEGAL_LINKS_POPUP_DATA, json);
        editor.apply();
    }

    /**
     * Null for a null context or domain, for an absent key, for malformed JSON, and for a domain
     * not in the map.
     */
    public static String getLegalLinksData(Context context, String domain) {
        if (context == null || domain == null) return null;
        String json = getSharedPreferences(context).getString(KEY_LEGAL_LINKS_POPUP_DATA, null);
        if (json == null) return null;

        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type type = new com.google.gson.reflect.TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> map = gson.fromJson(json, type);
            return map.get(domain);
        } catch (com.google.gson.JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * One flag per domain under the prefixed key; nothing here ever sets it back to false.
     */
    public static void markLegalLinksPopupAsDisplayed(Context context, String domain) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(KEY_LEGAL_LINKS_POPUP_DISPLAYED + domain, true);
        editor.apply();
    }

    /**
     * False for a null context or a domain never marked; the key is built the same way as in
     * markLegalLinksPopupAsDisplayed.
     */
    public static boolean wasLegalLinksPopupDisplayed(Context context, String domain) {
        return context != null && getSharedPreferences(context)
                .getBoolean(KEY_LEGAL_LINKS_POPUP_DISPLAYED + domain, false);
    }

    /**
     * Stored as a JSON array string under KEY_AFFILIATE_SUPPORTED_MARKETS and read back by
     * getList.
     */
    public static void setAffiliateSupportedMarkets(Context context, List<String> list) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        JSONArray jsonArray = new JSONArray(list);
        editor.putString(KEY_AFFILIATE_SUPPORTED_MARKETS, jsonArray.toString());
        editor.apply();
    }

    public static void setWebViewStatsEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(KEY_WEBVIEW_STATS_ENABLED, enabled);
        editor.apply();
    }

    /**
     * Objects.requireNonNull throws a NullPointerException if getSharedPreferences returns null,
     * instead of returning false.
     */
    public static boolean isWebViewStatsEnabled(Context context) {
        return context != null && Objects.requireNonNull(getSharedPreferences(context)).getBoolean(KEY_WEBVIEW_STATS_ENABLED, false);
    }

    /**
     * Null when no list was ever stored, not an empty list, so callers need a null check.
     */
    public static List<String> getDisabledMarkets(Context context) {
        return getList(context, KEY_DISABLED_MARKETS);
    }

    public static List<String> getAffiliateSupportedMarkets(Context context) {
        return getList(context, KEY_AFFILIATE_SUPPORTED_MARKETS);
    }

    /**
     * The second argument is the key to read, whatever list it holds; getDisabledMarkets and
     * getAffiliateSupportedMarkets both pass theirs. Example: '["A","B"]' gives [A, B]; an absent
     * key gives null.
     */
    public static List<String> getList(Context context, String disabledMarkets) {
        String disabledMarketsString = getSharedPreferences(context).getString(disabledMarkets, null);
        if (disabledMarketsString != null) {
            try {
                JSONArray jsonArray = new JSONArray(disabledMarketsString);
                List<String> disabledMarketList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    disabledMarketList.add(jsonArray.getString(i));
                }
                return disabledMarketList;
            } catch (JSONException e) {
                // Malformed JSON is logged and the method falls through to return null, the same
                // result as an absent key.
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * The page of the ticket transfer policy that the transfer screens open; "" until it is set.
     */
    public static String getTransferPolicyUrl(Context context) {
        // "" for a null context or when no policy link was stored.
        return context == null ? "" : getSharedPreferences(context).getString(TRANSFER_POLICY_URL, "");
    }

    public static void setTransferPolicyUrl(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(TRANSFER_POLICY_URL, url);
        editor.apply();
    }

    /**
     * Whether resale payouts to a debit card are turned off (the payout screens then offer only
     * the bank account). Defaults to false.
     */
    public static boolean isDisablePayoutByDebit(Context context) {
        // False for a null context or an unset key.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_PAYOUT_BY_DEBIT, false);
    }

    public static void setDisablePayoutByDebit(Context context, boolean disabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(DISABLE_PAYOUT_BY_DEBIT, disabled);
        editor.apply();
    }

    /**
     * Whether the local reminders to transfer tickets before an event are turned off. Defaults to
     * false.
     */
    public static boolean disableTransferNotifications(Context context) {
        // False when unset or without a context.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_TRANSFER_NOTIFICATIONS, false);
    }

    public static void setDisableTransferNotifications(Context context, boolean disabled) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putBoolean(DISABLE_TRANSFER_NOTIFICATIONS, disabled);
        editor.apply();
    }

    /**
     * The daily server maintenance window, as minutes of the day (0..1439) of its start and end;
     * -1 when no window is set.
     */
    public static int getServerMaintenanceStart(Context context) {
        // -1 for a null context or an unset key; the stored int is returned without range checks.
        return context == null ? -1 : getSharedPreferences(context).getInt(SERVER_MAINTENANCE_START, -1);
    }

    public static int getServerMaintenanceEnd(Context context) {
        return context == null ? -1 : getSharedPreferences(context).getInt(SERVER_MAINTENANCE_END, -1);
    }

    /**
     * Both ints go through one editor and one apply(), so a later read sees both new values
     * together; no range check is done on either.
     */
    public static void setServerMaintenanceWindow(Context context, int startMinuteOfDay, int endMinuteOfDay) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putInt(SERVER_MAINTENANCE_START, startMinuteOfDay);
        editor.putInt(SERVER_MAINTENANCE_END, endMinuteOfDay);
        editor.apply();
    }

    /** Ticket transfer is switched off. */
    public static boolean isDisableTicketTransfer(Context context) {
        // False unless true was stored; a null context gives false.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_TICKET_TRANSFER, false);
    }

    /** The countdown to a ticket's barcode display date is not shown. */
    public static boolean isDisableTicketsReady(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_TICKETS_READY, false);
    }

    /** Hologram tickets show their hologram around the event. */
    public static boolean isTicketShouldShowHologram(Context context) {
        return context != null && getSharedPreferences(context).getBoolean(TICKET_SHOW_HOLOGRAM, false);
    }

    /** The hours before the event start and after its end during which the hologram shows. */
    public static int getTicketHologramTimeWindow(Context context) {
        // 3 for a null context and for an unset key; a stored int replaces it unchecked.
        return context == null ? 3 : getSharedPreferences(context).getInt(TICKET_HOLOGRAM_TIME_WINDOW, 3);
    }

    /** The page that explains two-factor authorization. */
    public static String getTwoFactorAuthenticationInfoUrl(Context context) {
        return context == null ? "" : getSharedPreferences(context).getString(TWO_FACTOR_AUTHENTICATION_INFO_URL, "");
    }

    /**
     * A prefix: each order's date is stored under this string followed by the order id.
     */
    private static final String KEY_BARCODE_DISPLAY_DATE = "BARCODE_DISPLAY_DATE_";

    /** The barcode display date last stored for the order, or null. */
    public static String getLastStoredBarcodeDisplayDateForOrderId(Context context, String orderId) {
        // No null-context branch; a null orderId gives the key "BARCODE_DISPLAY_DATE_null" through
        // string concatenation.
        return getSharedPreferences(context).getString(KEY_BARCODE_DISPLAY_DATE + orderId, null);
    }

    /**
     * The date comes before the order id in the argument list; each order id gets its own key, so
     * entries build up and are never removed here.
     */
    public static void storeBarcodeDisplayDateForOrderId(Context context, String barcodeDisplayDate, String orderId) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
        editor.putString(KEY_BARCODE_DISPLAY_DATE + orderId, barcodeDisplayDate);
        editor.apply();
    }

    private static final String PRESALE_NAME = "PRESALE_NAME";
    private static final String PRESALE_PASSWORD = "PRESALE_PASSWORD";
    private static final String APP_ONLY_PRESALE_NAME = "APP_ONLY_PRESALE_NAME";
    private static final String APP_ONLY_PRESALE_PASSWORD = "APP_ONLY_PRESALE_PASSWORD";
    private static final String ON_SALE_REFRESHING_WINDOW = "ON_SALE_REFRESHING_WINDOW";
    private static final String NOTIFY_ME_CUT_OFF_WINDOW = "NOTIFY_ME_CUT_OFF_WINDOW";
    private static final String SUPPRESS_TICKET = "SUPPRESS_TICKET";
    private static final String VERIFIED_FAN_TICKET_TYPE_DESCRIPTION = "VERIFIED_FAN_TICKET_TYPE_DESCRIPTION";
    private static final String DISABLE_COUNTDOWN_TIMER = "DISABLE_COUNTDOWN_TIMER";
    private static final String DISABLE_DEAD_ENDS_NOTIFICATIONS = "DISABLE_DEAD_ENDS_NOTIFICATIONS";

    /** The promo name of the general presale (a ticket type's promo of that name is a presale). */
    public static String getPreSaleName(Context context) {
        // "" for a null context or an unset key.
        return context == null ? "" : getSharedPreferences(context).getString(PRESALE_NAME, "");
    }

    public static String getPreSalePassword(Context context) {
        // "" when unset or without a context.
        return context == null ? "" : getSharedPreferences(context).getString(PRESALE_PASSWORD, "");
    }

    /** The promo name and password of the presale open to the app's users only. */
    public static String getTmOnlyPresaleName(Context context) {
        return context == null ? "" : getSharedPreferences(context).getString(APP_ONLY_PRESALE_NAME, "");
    }

    public static String getTmOnlyPresalePassword(Context context) {
        // "" for a null context or an unset key.
        return context == null ? "" : getSharedPreferences(context).getString(APP_ONLY_PRESALE_PASSWORD, "");
    }

    /** Seconds after an on-sale start during which the tickets tab reloads the event (300). */
    public static int getOnSaleRefreshingWindow(Context context) {
        return context == null ? 300 : getSharedPreferences(context).getInt(ON_SALE_REFRESHING_WINDOW, 300);
    }

    /** Seconds before an on-sale start after which "notify me" is no longer offered (0). */
    public static int getNotifyMeCutOffWindowTimeInterval(Context context) {
        // 0 for a null context and for an unset key.
        return context == null ? 0 : getSharedPreferences(context).getInt(NOTIFY_ME_CUT_OFF_WINDOW, 0);
    }

    /**
     * The ticket types hidden when another is present, as JSON: each key a ticket type title,
     * its value the titles it hides, e.g. {"A": ["B", "C"]}. "{}" when none is set.
     */
    public static String getSuppressTicketJsonString(FragmentActivity activity) {
        return activity == null ? "{}" : getSharedPreferences(activity).getString(SUPPRESS_TICKET, "{}");
    }

    /** getSuppressTicketJsonString read as a map; empty when it is not valid JSON. */
    public static Map<String, List<String>> getSuppressTicketMap(FragmentActivity activity) {
        // Example: {"A": ["B", "C"], "D": "x"} gives A -> [B, C] and D -> [], because a value that
        // is not an array yields an empty list rather than being skipped.
        Map<String, List<String>> map = new HashMap<>();
        try {
            // Parsing fails here, before any key is added, so invalid JSON leaves the map empty
            // rather than partly filled.
            JSONObject json = new JSONObject(getSuppressTicketJsonString(activity));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray titles = json.optJSONArray(key);
                List<String> list = new ArrayList<>();
                if (titles != null) {
                    for (int i = 0; i < titles.length(); i++) {
                        // optString converts each element to a string instead of throwing on
                        // non-string values.
                        list.add(titles.optString(i));
                    }
                }
                map.put(key, list);
            }
        } catch (JSONException e) {
            // The error is logged and the map built so far is returned.
            Timber.e(e, "getSuppressTicketMap");
        }
        return map;
    }

    /** The word in a ticket type title that marks verified-fan tickets. */
    public static String getVerifiedFanTicketTypeDescription(Context context) {
        return context == null ? "VERIFIED" : getSharedPreferences(context).getString(VERIFIED_FAN_TICKET_TYPE_DESCRIPTION, "VERIFIED");
    }

    /** The tickets tab shows no countdown to the on-sale start. */
    public static boolean isCountDownTimerDisabled(Context context) {
        // False for a null context or an unset key.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_COUNTDOWN_TIMER, false);
    }

    /** The "notify me" offer is not shown on screens with no tickets to buy. */
    public static boolean isDisableDeadEndsNotifications(Context context) {
        // False unless true was stored; a null context gives false.
        return context != null && getSharedPreferences(context).getBoolean(DISABLE_DEAD_ENDS_NOTIFICATIONS, false);
    }
}

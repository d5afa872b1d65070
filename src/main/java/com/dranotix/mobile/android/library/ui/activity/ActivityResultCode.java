/*
 * Holds integer constants that activities use as request codes for startActivityForResult and as
 * result codes for setResult. Callers compare them only by value, and AbstractActivity uses
 * RESULT_CODE_RELAUNCH, ACTIVITY_CODE_SEARCH_ACTIVITY and ACTIVITY_CODE_HOME_ACTIVITY. All values
 * are positive, so none collides with Android's RESULT_OK (-1) or RESULT_CANCELED (0).
 */
package com.dranotix.mobile.android.library.ui.activity;

public class ActivityResultCode {

    /**
     * Every value here, including 10002, fits in the lower 16 bits that androidx FragmentActivity
     * allows for request codes.
     */
    public static final int ACTIVITY_CODE_ADU_WALKTHROUGH_ACTIVITY = 10002;
    /**
     * Activity Request Code for the Home Page
     */
    public static final int ACTIVITY_CODE_HOME_ACTIVITY = 204;

    // 3XX 4XX for result codes
    public static final int RESULT_CODE_OK = 301;
    public static final int RESULT_CODE_FAIL = 302;
    public static final int RESULT_CODE_CANCEL= 303;

    public static final int RESULT_CODE_USER_LEFT_CART = 415;

    public static final int RESULT_CODE_USER_NOT_SIGNED_IN = 421;

    public static final int RESULT_CODE_CIN_REQUIRED = 423;

    public static final int RESULT_CODE_PAYMENT_NOT_AVAILABLE = 424;

    public static final int RESULT_CODE_RECIPIENT_DATA_INCOMPLETE = 425;

    /**
     * A result code, used with setResult rather than as a request code.
     */
    public static final int RESULT_CODE_LAUNCH_EVENTLIST = 315;

    /**
     * Result Code to indicate user has changed location.
     */
    public static final int RESULT_CODE_LOCATION_CHANGED = 309;

    /**
     * Result Code to indicate the activity was recreated from a saved instance state.
     */
    public static final int RESULT_CODE_RELAUNCH= 310;
    public static final int RESULT_CODE_START_HOME_PAGE = 408;

    // activity for result
    public static final int ACTIVITY_ONBOARDING_COMPLETE_WITH_SIGNIN = 100;
    public static final int ACTIVITY_ONBOARDING_COMPLETE_WITHOUT_SIGNIN = 101;

    public static final int ACTIVITY_CODE_SIGN_IN_ACTIVITY = 210;


    public static final int ACTIVITY_CODE_LOCATION_ACTIVITY = 213;

    public static final int ACTIVITY_CODE_SETTINGS_ACTIVITY = 214;
    /**
     * When a request with this code returns, AbstractActivity.onActivityResult opens
     * BottomNavigationActivity with ACTIVITY_CODE_HOME_ACTIVITY, whatever the result code.
     */
    public static final int ACTIVITY_CODE_SEARCH_ACTIVITY = 215;
    public static final int ACTIVITY_CODE_NO_CONNECTIVITY_ACTIVITY = 217;


    public static final int ACTIVITY_CODE_DEEPLINK_ACTIVITY = 221;

    public static final int ACTIVITY_CODE_ADD_RECIPIENT_ACTIVITY = 223;
    public static final int ACTIVITY_CODE_SELECT_CREDIT_CARD = 224;
    public static final int ACTIVITY_CODE_CONTACTLIST=224;
    public static final int ACTIVITY_CODE_DELIVERY_OPTION=225;
    public static final int ACTIVITY_CODE_PERSONAL_INFO=226;
    public static final int ACTIVITY_CODE_SENDTO=227;

    public static final int ACTIVITY_CODE_INFO = 229;
    public static final int ACTIVITY_OFFLINE_MODE = 230;
    public static final int ACTIVITY_EDPCOMBINED_PRICE_AND_SECTION_PICKER = 231;

    public static final int ACTIVITY_CODE_VERIFIED_TICKETS = 232;
    public static final int ACTIVITY_CODE_SIGN_IN_TO_MANAGE_PAYMENT = 233;
    public static final int ACTIVITY_CODE_MY_LISTING = 234;

    //Cart Activity REQ Codes
    public static final int CART_ACTIVITY_CODE_PAYMENT_OPTION = 407;

    public static final int RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED = 316;
}
